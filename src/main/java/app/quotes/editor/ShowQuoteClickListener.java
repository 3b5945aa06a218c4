/*
 * Puts a quote chosen by the editor's random picker into the shared quote text view on each click.
 */
package app.quotes.editor;

import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;

public class ShowQuoteClickListener implements View.OnClickListener {

    public final QuotesEditor quotesEditor;

    public ShowQuoteClickListener(QuotesEditor editor) {
        this.quotesEditor = editor;
    }

    @Override
    public void onClick(View view) {
        String pickedQuote = this.quotesEditor.pickRandomQuote();
        QuotesEditor.quoteTextView.setText(pickedQuote);
    }
}
