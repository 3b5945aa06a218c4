/*
 * Logs the referral choice made from the home screen, then starts the referral flow.
 */
package app.quotes.editor;

import android.view.View;

import com.lorvario.motivationalquotes.QuotesHome;
import com.lorvario.motivationalquotes.ReferralHandler;

public class ReferralButtonListener implements View.OnClickListener{
    private QuotesHome home= null;

    public ReferralButtonListener(QuotesHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        // Logging is wrapped so that a failure there is printed and does not stop the referral
        // from starting.
        try{
            home.logSelectContent("id_referapp_bysnickbar", "name_referapp_bysnickbar", home.referAppKey);
        }catch(Exception e){e.printStackTrace();}
        // Handle Referral
        ReferralHandler.referApp(home);
    }
}
