// Stand-in for the job dispatcher's receiver: keeps scheduled jobs by tag for the scheduler's call back
// (the scheduler, Google Play services, is a host not rebuilt here).
package com.firebase.jobdispatcher;

import c.c.a.n;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GooglePlayReceiver {
    public static final Map<String, n> jobs = new ConcurrentHashMap<>();

    public static void a(n job) {
        jobs.put(job.d, job);
    }
}
