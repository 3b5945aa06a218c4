/*
 * Shows a toast, opens a feedback email with the shared subject and greeting, then closes the
 * about popup, in that order. It behaves the same as MailerClickListener.
 */
package app.quotes.editor;

import android.content.Context;
import android.view.View;

public final class FeedbackMailClickListener implements View.OnClickListener {

    private Context context = null;

    public FeedbackMailClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        EditorDialogs.showCenteredLongToast(this.context, "Opening Mailer..");
        EditorDialogs.sendFeedbackEmail(EditorDialogs.feedbackSubject, EditorDialogs.feedbackGreeting, context);
        EditorDialogs.dismissAboutUsPopup();
    }
}
