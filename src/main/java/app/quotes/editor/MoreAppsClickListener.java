package app.quotes.editor;

import android.content.Context;
import android.view.View;

import com.lorvario.motivationalquotes.ReferralHandler;

public final class MoreAppsClickListener implements View.OnClickListener {

    private Context context = null;

    public MoreAppsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Opens the more-apps page with the given context, then closes the about popup.
        ReferralHandler.showMoreApps(context);
        EditorDialogs.dismissAboutUsPopup();
    }
}
