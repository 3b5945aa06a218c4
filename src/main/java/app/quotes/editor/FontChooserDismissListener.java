/*
 * Clears the editor's reference to the font popup whenever it is dismissed, including through its
 * close button. Code that tests that field for null then sees the popup as closed. Any error
 * becomes a toast.
 */
package app.quotes.editor;

import android.widget.PopupWindow;
import android.widget.Toast;

import com.lorvario.motivationalquotes.QuotesEditor;

public class FontChooserDismissListener implements PopupWindow.OnDismissListener {

    public final QuotesEditor editor;

    public FontChooserDismissListener(QuotesEditor quotesEditor) {
        editor = quotesEditor;
    }

    @Override
    public void onDismiss() {
        try {
            editor.textAsStylePopup = null;
        } catch (Exception exception) {
            Toast.makeText(editor, "Error in OnDismiss of Font Chooser Popup : " + exception.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
