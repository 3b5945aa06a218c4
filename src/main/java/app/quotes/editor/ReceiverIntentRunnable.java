/*
 * Carries a received intent to the UI thread. When run, it hands the intent to the handler of the
 * home activity, reached through the receiver's home field.
 */
package app.quotes.editor;

import android.content.Intent;

public class ReceiverIntentRunnable implements Runnable  {

    private HomeBroadcastReceiver receiver = null;
    private Intent intent = null;

    public ReceiverIntentRunnable(HomeBroadcastReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.receiver.home.handleNotificationIntent(intent);
    }
}
