/*
 * On click, reads the checked button id from the radio group, passes it on as the daily alert
 * subscription state, then closes the daily alerts popup.
 */
package app.quotes.editor;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

public final class RadioSelectionApplyListener implements View.OnClickListener {
    private RadioGroup radioGroup;
    private Context context;

    public RadioSelectionApplyListener(RadioGroup radioGroup, Context context) {
        this.radioGroup = radioGroup;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // getCheckedRadioButtonId returns -1 when no button is checked, and that -1 is passed on
        // unchanged.
        int state = radioGroup.getCheckedRadioButtonId();
        EditorDialogs.updateDailyAlertSubscription(state, context);
        // Remove all views
        EditorDialogs.dismissDailyAlertsPopup();
    }
}
