/*
 * Opens the more-apps listing when the dialog's positive button is pressed, and ignores every
 * other button. A failure is logged and shown in a toast instead of being thrown.
 */
package app.quotes.editor;

import android.content.DialogInterface;

import com.lorvario.motivationalquotes.QuotesEditor;
import com.lorvario.motivationalquotes.ReferralHandler;

public class MoreAppsDialogListener implements DialogInterface.OnClickListener {

    public final QuotesEditor editor;

    public MoreAppsDialogListener(QuotesEditor quotesEditor) {
        editor = quotesEditor;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int selectedOption) {
        switch (selectedOption) {
            case DialogInterface.BUTTON_POSITIVE:
                try {
                    ReferralHandler.showMoreApps(editor);
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the exception has no message, string concatenation makes the toast end
                    // in "null".
                    EditorDialogs.showToast(editor, "Exception in Quotes Editor MoreApps dialog listener : " + e.getMessage());
                }
                return;
        }
    }
}
