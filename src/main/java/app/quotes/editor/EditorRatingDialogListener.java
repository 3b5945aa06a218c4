/*
 * Handles the two buttons of a rating dialog. The positive button starts the app-rating flow, and
 * the negative one shows a prompt and opens a prefilled feedback mail. Each branch catches its own
 * failure and reports it in a toast, and any other button value does nothing.
 */
package app.quotes.editor;

import android.content.DialogInterface;

import com.lorvario.motivationalquotes.QuotesEditor;
import com.lorvario.motivationalquotes.ReferralHandler;

public class EditorRatingDialogListener implements DialogInterface.OnClickListener {

    public final QuotesEditor editor;

    public EditorRatingDialogListener(QuotesEditor quotesEditor) {
        editor = quotesEditor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The exception is kept in a local so the error report after the try runs only
                // when the call threw. The normal path returns before reaching it.
                Exception notSoHighRatingException;
                try {
                    ReferralHandler.rateApp(editor);
                    return;
                } catch (Exception e) {
                    notSoHighRatingException = e;
                }
                notSoHighRatingException.printStackTrace();
                EditorDialogs.showToast(editor, "Exception in Quotes Editor Rating dialog listener : " + notSoHighRatingException.getMessage());
                // This return keeps the positive case from falling through into the
                // negative-button case.
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                Exception lowRatingException;
                try {
                    String plainMailBuffer = EditorDialogs.feedbackGreeting;
                    EditorDialogs.showCenteredLongToast(editor, "Write to us why not..");
                    // The body is the greeting line, a blank line, then "You need to improve on :
                    // " followed by a newline, leaving space for the user to type.
                    EditorDialogs.sendFeedbackEmail(EditorDialogs.feedbackSubject, plainMailBuffer + "\n" + "You need to improve on : " + "\n", editor);
                    return;
                } catch (Exception e) {
                    lowRatingException = e;
                }
                lowRatingException.printStackTrace();
                EditorDialogs.showToast(editor, "Exception in Quotes Editor Rating dialog listener : " + lowRatingException.getMessage());
        }
    }
}
