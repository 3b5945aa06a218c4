/*
 * Opens the stored link in whichever app handles ACTION_VIEW for it.
 */
package app.quotes.editor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class UrlOpenClickListener implements View.OnClickListener{
    private Context context = null;
    private String url = "";

    public UrlOpenClickListener(GenericNotificationPopup genericNotificationPopup, Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // If no installed app handles the parsed URI, startActivity throws
        // ActivityNotFoundException, which reaches the caller.
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }
}
