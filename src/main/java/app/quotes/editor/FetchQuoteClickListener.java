/*
 * Forwards each click straight to the editor's network quote fetch, which does all loading and
 * display.
 */
package app.quotes.editor;

import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;

public class FetchQuoteClickListener implements View.OnClickListener {

    public final QuotesEditor editor;

    public FetchQuoteClickListener(QuotesEditor context) {
        editor = context;
    }

    @Override
    public void onClick(View view) {
        editor.fetchQuoteFromNetwork();
    }

}
