/*
 * Opens the app rating flow with the stored context, then dismisses the about popup; the popup
 * closes only if rateApp returns without throwing.
 */
package app.quotes.editor;

import android.content.Context;
import android.view.View;

import com.lorvario.motivationalquotes.ReferralHandler;

public final class RateAppClickListener implements View.OnClickListener{
    private Context context = null;
    public RateAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ReferralHandler.rateApp(context);
        EditorDialogs.dismissAboutUsPopup();
    }
}
