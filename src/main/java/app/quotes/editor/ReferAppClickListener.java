/*
 * Starts the app referral flow, then dismisses the about popup and clears its static reference so
 * it can be shown again.
 */
package app.quotes.editor;

import android.content.Context;
import android.view.View;

import com.lorvario.motivationalquotes.ReferralHandler;

public final class ReferAppClickListener implements View.OnClickListener {

    private Context context = null;

    public ReferAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ReferralHandler.referApp(context);
        EditorDialogs.aboutUsPopup.dismiss();
        EditorDialogs.aboutUsPopup = null;
    }
}
