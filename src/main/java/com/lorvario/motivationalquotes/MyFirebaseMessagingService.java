/*
 * Handles each incoming cloud message. A message with a data payload has its known keys copied
 * into an app-private SEND broadcast. The same message then triggers a job built for MyJobService
 * and a schedule request broadcast to the Google Play services package. A notification part is
 * only logged. QuotesHome registers a receiver for that same SEND action while it is resumed, so
 * the broadcast reaches it only in that window.
 */
package com.lorvario.motivationalquotes;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import c.c.a.E;
import c.c.a.b_2;
import c.c.a.h;
import c.c.a.n;

import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.bundle.getString("from"));
        // A message with an empty data map skips both the broadcast and the job scheduling.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            try {
                if (remoteMessage.getData() != null) {
                    Intent bcIntent = new Intent();
                    // Whitelist of payload keys that are forwarded. Any other key in the payload
                    // is dropped, including ones QuotesHome never reads, such as the contest
                    // fields.
                    List<String> dataKeys = new ArrayList<>();
                    dataKeys.add("newCatNameToNotify");
                    dataKeys.add("newCatIconToNotify");
                    dataKeys.add("mainHeadToNotify");
                    dataKeys.add("subHeadToNotify");
                    dataKeys.add("imgToNotify");
                    dataKeys.add("mainMsgToNotify");
                    dataKeys.add("linkToNotify");
                    dataKeys.add("tipsToNotify");
                    dataKeys.add("contestMainHeadToNotify");
                    dataKeys.add("contestSubHeadToNotify");
                    dataKeys.add("contestImgToNotify");
                    dataKeys.add("contestMainMsgToNotify");
                    dataKeys.add("contestLinkToNotify");
                    dataKeys.add("contestTipsToNotify");
                    dataKeys.add("notAction");
                    for (String key : remoteMessage.getData().keySet()) {
                        if (dataKeys.contains(key)) {
                            // Values are put as String extras, which handleNotificationIntent
                            // reads back with getStringExtra.
                            bcIntent.putExtra(key, remoteMessage.getData().get(key));
                        }
                    }
                    bcIntent.setAction("android.intent.action.SEND");
                    // Limiting the broadcast to this app's own package keeps other apps' receivers
                    // from getting the payload.
                    bcIntent.setPackage(getPackageName());
                    sendBroadcast(bcIntent);
                }

            } catch (Exception e) {
                // A failure while building the broadcast is only printed, so job scheduling below
                // still runs.
                e.printStackTrace();
            }
            // PendingIntent with request code 0 around an empty intent; it travels in the schedule
            // request under the "app" key.
            PendingIntent service = PendingIntent.getBroadcast(this, 0, new Intent(), 0);
            h dispatcher = new h();
            b_2 driver = new b_2(this);
            E jobCreator = new E(driver);
            n.a_2 jobBuilder = new n.a_2(jobCreator);
            // The builder's fields are set directly before h() builds the job: b takes
            // MyJobService's class name and d takes the tag.
            jobBuilder.b = MyJobService.class.getName();
            jobBuilder.d = "my-job-tag";
            n myJob = jobBuilder.h();
            GooglePlayReceiver.a(myJob);
            Intent scheduleJobIntent = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
            scheduleJobIntent.setPackage("com.google.android.gms");
            scheduleJobIntent.putExtra("scheduler_action", "SCHEDULE_TASK");
            scheduleJobIntent.putExtra("app", service);
            scheduleJobIntent.putExtra("source", 8);
            scheduleJobIntent.putExtra("source_version", 1);
            // The extras are filled by dispatcher.a and then written back with putExtras before
            // sending, so the job data travels with the request.
            Bundle extras = scheduleJobIntent.getExtras();
            dispatcher.a(myJob, extras);
            scheduleJobIntent.putExtras(extras);
            sendBroadcast(scheduleJobIntent);
        }

        // Checked independently of the data branch, so a message carrying both parts is handled by
        // both.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().body);

        }
    }


}
