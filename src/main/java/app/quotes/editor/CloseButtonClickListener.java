/*
 * Closes the shared notification popup and clears its static reference, so the next
 * showGenericNotification call builds a new one.
 */
package app.quotes.editor;

import android.view.View;

public class CloseButtonClickListener implements View.OnClickListener{

    public CloseButtonClickListener(GenericNotificationPopup genericNotificationPopup) {
    }

    @Override
    public void onClick(View v) {
        GenericNotificationPopup.popupWindow.dismiss();
        GenericNotificationPopup.popupWindow = null;
    }
}
