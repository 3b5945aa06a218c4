package app.quotes.editor;

import android.content.Context;

public final class SettingsSavedListener implements c.d.a.b.l.e_2 {
    private Context context = null;

    public SettingsSavedListener(Context context) {
        this.context = context;
    }

    /**
     * The result is ignored, and the same confirmation toast is always shown.
     */
    @Override
    public void a(Object result) {
        EditorDialogs.showToast(this.context, "Settings Saved Successfully..");
    }
}
