/*
 * Receives broadcasts for the home screen and posts the handling to the drawer layout's message
 * queue, so that handleNotificationIntent runs on the UI thread with the received intent.
 */
package app.quotes.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvario.motivationalquotes.QuotesHome;
import com.lorvario.motivationalquotes.R;

public class HomeBroadcastReceiver extends BroadcastReceiver {

    QuotesHome home = null;

    public HomeBroadcastReceiver(QuotesHome home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        View layout = home.findViewById(R.id.drawer_layout);
        layout.post(new ReceiverIntentRunnable(HomeBroadcastReceiver.this, intent));
    }
}
