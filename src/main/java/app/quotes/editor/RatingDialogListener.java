/*
 * Handles the rating dialog's buttons. Positive opens the app rating flow, and negative opens a
 * feedback email asking what to improve. Any other button value falls through the switch and does
 * nothing.
 */
package app.quotes.editor;

import android.content.DialogInterface;

import com.lorvario.motivationalquotes.QuotesHome;
import com.lorvario.motivationalquotes.ReferralHandler;

public class RatingDialogListener implements DialogInterface.OnClickListener{
    private QuotesHome home = null;
    public RatingDialogListener(QuotesHome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                //Rating action goes here
                try{
                    ReferralHandler.rateApp(this.home);
                }catch(Exception e){
                    e.printStackTrace();
                    EditorDialogs.showToast(home, "Exception in Quotes Home Rating dialog listener : "+e.getMessage());
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                try{
                    String body = EditorDialogs.feedbackGreeting;
                    EditorDialogs.showCenteredLongToast(home, "Write to us why not..");
                    // The body is the shared greeting, a newline, then the prompt line "You need
                    // to improve on :" followed by another newline for the user's text.
                    EditorDialogs.sendFeedbackEmail(EditorDialogs.feedbackSubject, body+"\n"+"You need to improve on : \n", home);
                }catch(Exception e){
                    e.printStackTrace();
                    EditorDialogs.showToast(home, "Exception in Quotes Home Rating dialog listener : "+e.getMessage());
                }
                break;
        }
    }
}
