/*
 * Opens the text alignment popup menu anchored to the tapped view and inflated from the menu
 * resource, with TextAlignMenuListener handling the choices. A new menu and listener are created
 * on each click.
 */
package app.quotes.editor;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.lorvario.motivationalquotes.QuotesEditor;
import com.lorvario.motivationalquotes.R;

public class TextAlignClickListener implements View.OnClickListener {
    private QuotesEditor editor= null;

    public TextAlignClickListener(QuotesEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {


        PopupMenu popup = new PopupMenu(editor, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_textalign_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new TextAlignMenuListener(this));
        popup.show();
    }

}
