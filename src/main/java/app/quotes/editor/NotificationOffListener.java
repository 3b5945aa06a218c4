/*
 * Success callback for a Play services task. It shows a toast that notifications were turned off
 * and is not called when the task fails.
 */
package app.quotes.editor;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class NotificationOffListener implements OnSuccessListener<Void> {
    private Context context = null;
    public NotificationOffListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Void result) {
        EditorDialogs.showToast(this.context, "Turned Off Notification..");
    }
}
