/*
 * Completes a share after the user picks a target app from a list dialog. The tapped index selects
 * a ResolveInfo, and the intent's type and text are adjusted for a few listed package names. The
 * intent is then pinned to that package and started. For one package the share text goes to the
 * clipboard, and the intent carries a string resource instead.
 */
package app.quotes.editor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import com.lorvario.motivationalquotes.R;

import java.util.List;

public final class ShareChooserListener implements DialogInterface.OnClickListener {

    /**
     * A raw list whose order must match the dialog's items, because the clicked index reads it
     * directly.
     */
    public final List resolveInfos;
    public final Intent shareIntent;
    public final Context context;
    public final String shareText;

    public ShareChooserListener(List resolveInfos, Intent shareIntent, Context context, String shareText) {
        this.resolveInfos = resolveInfos;
        this.shareIntent = shareIntent;
        this.context = context;
        this.shareText = shareText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ResolveInfo info = (ResolveInfo) resolveInfos.get(i);
        // For the first two listed packages the type becomes plain text. The first gets the string
        // resource as its text, while the share text is copied to the clipboard. The second gets
        // the share text itself.
        if (info.activityInfo.packageName.equals("com.facebook.katana") || info.activityInfo.packageName.equals("com.instagram.android")) {
            shareIntent.setType("text/plain");
            if (info.activityInfo.packageName.equals("com.facebook.katana")) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getText(R.string.playstorelinkplain).toString());
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(context.getResources().getText(R.string.referralfacebooklabel).toString(), shareText);
                clipboard.setPrimaryClip(clip);
                // Both toasts are long and shown back to back, so the second follows the first on
                // screen.
                Toast.makeText(context, "Referral Text Copied.. Click Paste once Facebook is opened..", Toast.LENGTH_LONG).show();
                Toast.makeText(context, "Opening Facebook.. Click Paste once Opened..", Toast.LENGTH_LONG).show();
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            }
        } else if (info.activityInfo.packageName.equals("com.whatsapp")) {
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        } else if (info.activityInfo.packageName.equals("com.android.mms")) {
            // For this package the type is left as the caller set it, and only tab characters are
            // removed. For example, "a", a tab, then "b" becomes "ab".
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText.replaceAll("\t", ""));
        }

        // Pinning the package sends the intent straight to the chosen app with no further chooser.
        // A package that matches no branch gets the intent as built by the caller.
        shareIntent.setPackage(info.activityInfo.packageName);
        context.startActivity(shareIntent);

        // The generic wait toast is skipped for the clipboard case, which has already shown its
        // own two toasts.
        if (!info.activityInfo.packageName.equals("com.facebook.katana")) {
            Toast.makeText(context, "Opening.. Please Wait..", Toast.LENGTH_LONG).show();
        }
    }
}
