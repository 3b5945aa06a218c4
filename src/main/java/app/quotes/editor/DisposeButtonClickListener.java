/*
 * Does the same as the close button: it dismisses the shared notification popup and clears the
 * static field that blocks new popups.
 */
package app.quotes.editor;

import android.view.View;

public class DisposeButtonClickListener implements View.OnClickListener{

    public DisposeButtonClickListener(GenericNotificationPopup genericNotificationPopup) {
    }

    @Override
    public void onClick(View v) {
        // Logic for disposing the popup
        GenericNotificationPopup.popupWindow.dismiss();
        GenericNotificationPopup.popupWindow = null;
    }
}
