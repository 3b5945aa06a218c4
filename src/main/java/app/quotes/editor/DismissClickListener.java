/*
 * Dismisses the about popup and nulls its static reference so that it can be shown again.
 */
package app.quotes.editor;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {
        EditorDialogs.aboutUsPopup.dismiss();
        EditorDialogs.aboutUsPopup = null;
    }
}
