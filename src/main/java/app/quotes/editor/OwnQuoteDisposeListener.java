/*
 * Cancels the own-quote popup: a click hides the soft keyboard for the input field, dismisses the
 * editor's popup and then clears the editor's reference to it.
 */
package app.quotes.editor;

import android.view.View;
import android.widget.EditText;

import com.lorvario.motivationalquotes.QuotesEditor;

public class OwnQuoteDisposeListener implements View.OnClickListener {
    public final EditText textInput;
    public final QuotesEditor editor;

    public OwnQuoteDisposeListener(QuotesEditor quotesEditor, EditText eText) {
        this.editor = quotesEditor;
        textInput = eText;
    }

    @Override
    public void onClick(View view) {
        // Closes the popup without reading the input. Assumes ownQuotePopup is non-null.
        QuotesEditor.hideKeyboard(editor, textInput);
        editor.ownQuotePopup.dismiss();
        // A null field marks that no own-quote popup is open.
        editor.ownQuotePopup = null;
    }
}
