/*
 * Runs whenever the own-quote popup closes, however that happens. It hides the keyboard using the
 * full-size image as the view and clears the popup field, so the next open builds a new popup. Any
 * error is reported in a toast.
 */
package app.quotes.editor;

import android.widget.PopupWindow;
import android.widget.Toast;

import com.lorvario.motivationalquotes.QuotesEditor;

public class OwnQuoteDismissListener implements PopupWindow.OnDismissListener {

    public final QuotesEditor editor;

    public OwnQuoteDismissListener(QuotesEditor quotesEditor) {
        editor = quotesEditor;
    }

    @Override
    public void onDismiss() {
        try {
            QuotesEditor.hideKeyboard(editor, editor.fullSizeImage);
            editor.ownQuotePopup = null;
        } catch (Exception exception) {
            Toast.makeText(editor, "Error in OnDismiss of Add Own Quotes Popup : " + exception.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
