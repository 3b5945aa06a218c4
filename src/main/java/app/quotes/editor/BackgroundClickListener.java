/*
 * Opens a popup menu of background choices anchored to the tapped view and hands each selection to
 * a BackgroundMenuListener, which reaches the editor through the field kept here.
 */
package app.quotes.editor;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.lorvario.motivationalquotes.QuotesEditor;
import com.lorvario.motivationalquotes.R;

public class BackgroundClickListener implements View.OnClickListener{
    /**
     * Package-visible so BackgroundMenuListener can call editor methods through its owner.
     */
    QuotesEditor editor= null;

    public BackgroundClickListener(QuotesEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(editor, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_bgnd_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new BackgroundMenuListener(this));
        popup.show();
    }
}
