/*
 * Robolectric tests start MyFirebaseMessagingService with a push intent and check its broadcasts,
 * the job it stores in GooglePlayReceiver and its log, then start MyJobService with a job tag. The
 * push helper adds a sender and the body "Hello", runs one start command and returns every
 * broadcast the application recorded. logged searches Robolectric's captured log by tag. The
 * static job map is emptied before each test so jobs left by one test cannot leak into the next.
 */
package com.lorvario.motivationalquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.firebase.jobdispatcher.GooglePlayReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        GooglePlayReceiver.jobs.clear();
    }

    private List<Intent> push(Intent push) {
        Robolectric.buildService(MyFirebaseMessagingService.class, push.putExtra("from", "sender")
                .putExtra("gcm.notification.body", "Hello")).create().startCommand(0, 1);
        return shadowOf(app).getBroadcastIntents();
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A substring match, so the log line may carry other text around the phrase.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pushBroadcastsDataAndSchedulesJob() {
        List<Intent> sent = push(new Intent().putExtra("notAction", "4")
                .putExtra("mainHeadToNotify", "Head").putExtra("foo", "bar"));
        // The data broadcast must come first and the schedule request second.
        assertEquals(2, sent.size());
        Intent data = sent.get(0);
        assertEquals(Intent.ACTION_SEND, data.getAction());
        assertEquals(app.getPackageName(), data.getPackage());
        assertEquals("4", data.getStringExtra("notAction"));
        assertEquals("Head", data.getStringExtra("mainHeadToNotify"));
        // Only the two known keys are forwarded; the extra foo must be dropped.
        assertFalse(data.hasExtra("foo"));
        Intent schedule = sent.get(1);
        // The keys tag and service are the ones the h stub writes into a schedule request.
        assertEquals("com.google.android.gms.gcm.ACTION_SCHEDULE", schedule.getAction());
        assertEquals("my-job-tag", schedule.getStringExtra("tag"));
        assertEquals(MyJobService.class.getName(), schedule.getStringExtra("service"));
        assertEquals(MyJobService.class.getName(), GooglePlayReceiver.jobs.get("my-job-tag").b);
        assertTrue(logged("MyFirebaseMsgService", "Message Notification Body: Hello"));
    }

    @Test
    public void pushWithoutDataOnlyLogs() {
        // A push with only a sender and a body sends nothing and schedules no job, yet still logs
        // the body.
        assertTrue(push(new Intent()).isEmpty());
        assertTrue(GooglePlayReceiver.jobs.isEmpty());
        assertTrue(logged("MyFirebaseMsgService", "Message Notification Body: Hello"));
    }

    @Test
    public void jobServiceRunsScheduledJob() {
        MyJobService service = Robolectric.buildService(MyJobService.class,
                new Intent(app, MyJobService.class).putExtra("tag", "my-job-tag"))
                .create().startCommand(0, 1).get();
        assertTrue(logged("MyJobService", "Performing long running task in scheduled job"));
        // The service must have stopped itself after its start command.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
