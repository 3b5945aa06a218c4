/*
 * Reacts to the background popup menu. The item titled exactly "BackGround Image" opens the image
 * chooser and shows fab_ta. Any other item opens the color picker, recenters the quote text and
 * hides fab_ta.
 */
package app.quotes.editor;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.lorvario.motivationalquotes.QuotesEditor;

public class BackgroundMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final BackgroundClickListener menuOwner;

    public BackgroundMenuListener(BackgroundClickListener menuOwner) {
        this.menuOwner = menuOwner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Matches on the title text, so renaming that item in the menu resource changes which
        // branch runs.
        if(item.getTitle().equals("BackGround Image")){
            menuOwner.editor.showImageChooserPopup();
            menuOwner.editor.fab_ta.setVisibility(View.VISIBLE);
        }else{
            menuOwner.editor.showColorPicker(false);
            QuotesEditor.quoteTextView.setGravity(Gravity.CENTER);
            menuOwner.editor.fab_ta.setVisibility(View.GONE);
        }
        // Returning true marks the click as consumed.
        return true;
    }
}
