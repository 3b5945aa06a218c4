/*
 * Takes the user's quote and optional author from two text fields and stores the plain text as the
 * editor's current quote. It shows the quote, upper-cased when the editor's all-caps flag is on,
 * and closes the entry popup. An empty quote keeps the popup open and shows a hint.
 */
package app.quotes.editor;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvario.motivationalquotes.QuotesEditor;

public class OwnQuoteAddListener implements View.OnClickListener {

    public final EditText quoteInput;
    public final QuotesEditor editor;
    public final EditText authorInput;

    public OwnQuoteAddListener(QuotesEditor quotesEditor, EditText quoteEditText, EditText authorEditText) {
        editor = quotesEditor;
        quoteInput = quoteEditText;
        authorInput = authorEditText;
    }

    @Override
    public void onClick(View view) {
        String quoteText = quoteInput.getText().toString();
        String authorText = authorInput.getText().toString();
        if (quoteText.length() > 0) {
            if (authorText.length() > 0) {
                // The author goes after a blank line with a dash. For example, quote "Keep going"
                // with author text "X" becomes "Keep going", an empty line, then " - X".
                quoteText = quoteText + "\n\n - " + authorText;
            }
            // The old current quote is saved as previous first. currentQuote holds the text before
            // upper-casing, so the case change affects only what is displayed.
            editor.previousQuote = editor.currentQuote;
            editor.currentQuote = quoteText;
            if (editor.allCaps) {
                quoteText = quoteText.toUpperCase();
            }
            QuotesEditor.hideKeyboard(editor, quoteInput);

            // Dismissing also runs the popup's dismiss listener if one is set. Clearing the field
            // here keeps it null either way.
            editor.ownQuotePopup.dismiss();
            editor.ownQuotePopup = null;
            QuotesEditor.quoteTextView.setText(quoteText);
        } else {
            Toast.makeText(editor, "No Quote Added :( Enter Text in the top Textbox to Add Your Own Quote..", Toast.LENGTH_SHORT).show();
        }
    }
}
