/*
 * Opens the editor's color picker with true; the background menu calls the same method with false.
 */
package app.quotes.editor;

import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;

public class TextColorClickListener implements View.OnClickListener{
    private QuotesEditor editor= null;

    public TextColorClickListener(QuotesEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.showColorPicker(true);
    }
}
