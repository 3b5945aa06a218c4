/*
 * When run, passes the intent the home activity returns from getIntent to its notification
 * handler.
 */
package app.quotes.editor;

import com.lorvario.motivationalquotes.QuotesHome;

public class HomeIntentRunnable implements Runnable {
    private QuotesHome home = null;

    public HomeIntentRunnable(QuotesHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        this.home.handleNotificationIntent(this.home.getIntent());
    }
}
