package app.quotes.editor;

import android.content.Context;

public final class NotificationOffListener implements c.d.a.b.l.e_2 {
    private Context context = null;
    public NotificationOffListener(Context context) {
        this.context = context;
    }

    @Override
    public void a(Object result) {
        EditorDialogs.showToast(this.context, "Turned Off Notification..");
    }
}
