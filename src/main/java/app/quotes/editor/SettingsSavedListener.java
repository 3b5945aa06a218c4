/*
 * Success callback for a Play services task that shows a toast confirming the settings were saved;
 * it has no failure handling of its own.
 */
package app.quotes.editor;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SettingsSavedListener implements OnSuccessListener<Void> {
    private Context context = null;

    public SettingsSavedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Void result) {
        EditorDialogs.showToast(this.context, "Settings Saved Successfully..");
    }
}
