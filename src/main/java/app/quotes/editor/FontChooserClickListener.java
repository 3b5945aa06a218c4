/*
 * Passes a click on to the editor's font popup and keeps no state besides the editor it was built
 * with.
 */
package app.quotes.editor;

import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;

public class FontChooserClickListener implements View.OnClickListener{
    private QuotesEditor editor= null;
    public FontChooserClickListener(QuotesEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.showFontPopup();
    }
}
