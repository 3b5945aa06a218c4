/*
 * Closes the own-quote popup without using its text. It hides the keyboard for the input field,
 * then dismisses the popup and clears the editor's field for it.
 */
package app.quotes.editor;

import android.view.View;
import android.widget.EditText;

import com.lorvario.motivationalquotes.QuotesEditor;

public class OwnQuoteCancelListener implements View.OnClickListener {

    public final EditText quoteInput;
    public final QuotesEditor editor;

    public OwnQuoteCancelListener(QuotesEditor quotesEditor, EditText eText) {
        this.editor = quotesEditor;
        quoteInput = eText;
    }

    @Override
    public void onClick(View view) {
        QuotesEditor.hideKeyboard(editor, quoteInput);
        // Expects ownQuotePopup to be set when the button is tapped, since dismiss is called on it
        // directly.
        editor.ownQuotePopup.dismiss();
        editor.ownQuotePopup = null;
    }
}
