/*
 * Applies the chosen alignment to the shared quote text view, matching menu item titles exactly.
 */
package app.quotes.editor;

import android.view.Gravity;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lorvario.motivationalquotes.QuotesEditor;

public class TextAlignMenuListener implements PopupMenu.OnMenuItemClickListener{
    public TextAlignMenuListener(TextAlignClickListener textAlignClickListener) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        TextView textView = QuotesEditor.quoteTextView;
        // Top and Bottom keep the text centered horizontally and pin it to one edge; any other
        // title, including a renamed item, falls back to full centering.
        if(item.getTitle().equals("Top")){
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        }
        else if(item.getTitle().equals("Bottom")){
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }
        else{
            textView.setGravity(Gravity.CENTER);
        }
        return true;
    }
}
