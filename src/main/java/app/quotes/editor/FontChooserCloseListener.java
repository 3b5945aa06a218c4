package app.quotes.editor;

import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;

public class FontChooserCloseListener implements View.OnClickListener {
    public final QuotesEditor editor;

    public FontChooserCloseListener(QuotesEditor quotesEditor) {
        editor = quotesEditor;
    }

    @Override
    public void onClick(View view) {
        // Assumes textAsStylePopup is non-null. dismiss() also runs the popup's dismiss listener, if one
        // is set.
        editor.textAsStylePopup.dismiss();
        editor.textAsStylePopup = null;
    }
}
