package com.lorvario.motivationalquotes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.quotes.editor.EditorDialogs;
import app.quotes.editor.ShareChooserListener;

import java.util.List;

/**
 * Sharing, rating and more-apps links of the app, shared by the home screen, the editor and the
 * about-us popup.
 */
public class ReferralHandler {

    /**
     * Lists the apps that take the referral text; ShareChooserListener sends it to the one picked.
     */
    public static void referApp(Context context) {
        String shareText = context.getResources().getString(R.string.referraltext);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(shareIntent, 0);
        // Labels in the same order as resolveInfos, which ShareChooserListener indexes.
        CharSequence[] labels = new CharSequence[resolveInfos.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = resolveInfos.get(i).loadLabel(packageManager);
        }
        new AlertDialog.Builder(context)
                .setTitle("Share via")
                .setItems(labels, new ShareChooserListener(resolveInfos, shareIntent, context, shareText))
                .show();
    }

    public static void rateApp(Context context) {
        EditorDialogs.openUrl(context.getResources().getString(R.string.playstorelinkplain), context);
    }

    public static void showMoreApps(Context context) {
        EditorDialogs.openUrl(context.getResources().getString(R.string.moreappslink), context);
    }
}
