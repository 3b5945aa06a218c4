/*
 * Overrides a to log one line and return false, and b to return false.
 */
package com.lorvario.motivationalquotes;

import android.util.Log;

import c.c.a.s;
import c.c.a.w;

public class MyJobService extends w {
    @Override
    public boolean a(s params) {
        Log.d("MyJobService","Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean b(s params) {
        return false;
    }
}
