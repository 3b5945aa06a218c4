// Stand-in for the job dispatcher's job service: the scheduler starts it with the job's tag in the extras.
package c.c.a;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class w extends Service {

    /** Starts the job; true while work goes on. */
    public abstract boolean a(s params);

    /** Stops the job; true to run it again. */
    public abstract boolean b(s params);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String tag = intent == null ? null : intent.getStringExtra(h.TAG);
        if (!a(new s(tag))) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
