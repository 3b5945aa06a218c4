/*
 * Toggles the quote text between upper case and its stored form, using the editor's allCaps flag
 * to know which form is on screen.
 */
package app.quotes.editor;

import android.view.View;
import android.widget.TextView;

import com.lorvario.motivationalquotes.QuotesEditor;

public class CaseToggleClickListener implements View.OnClickListener{
    private QuotesEditor editor= null;

    public CaseToggleClickListener(QuotesEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        if(editor.allCaps){
            // Restores from currentQuote rather than lower-casing the text, so the original mixed
            // case comes back.
            QuotesEditor.quoteTextView.setText(editor.currentQuote);
            editor.allCaps =false;
        }else{
            TextView textView = QuotesEditor.quoteTextView;
            // Upper-cases whatever is displayed, using the default locale.
            textView.setText(textView.getText().toString().toUpperCase());
            editor.allCaps =true;
        }
    }
}
