package com.lorvario.motivationalquotes;

import android.app.Activity;

/**
 * The last step of the back key on the home screen, once nothing is left to close there.
 */
public class BackPressHandler {

    public static void handle() {
        // Back on the home screen leaves the app, as it does on the launcher activity.
        ((Activity) QuotesHome.appContext).finish();
    }
}
