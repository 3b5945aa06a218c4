/*
 * Shows a toast, opens the privacy policy URL read from string resources through the shared URL
 * helper, then closes the about popup.
 */
package app.quotes.editor;

import android.content.Context;
import android.view.View;

import com.lorvario.motivationalquotes.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {

    private Context context = null;
    public PrivacyPolicyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        EditorDialogs.showCenteredLongToast(this.context, "Opening Privacy Policy Page..");
        // getText returns a CharSequence, so toString is needed to get the URL string.
        EditorDialogs.openUrl(context.getResources().getText(R.string.privacypolicylink).toString(), context);
        EditorDialogs.dismissAboutUsPopup();
    }
}
