/*
 * Maps swipes on the editor to quote changes. A left swipe loads a new quote, and a right swipe
 * brings back the previous quote one time.
 */
package app.quotes.editor;

import android.content.Context;

import com.lorvario.motivationalquotes.QuotesEditor;

public class EditorTextUpdateHandler extends SwipeGestureListener {
    private QuotesEditor editor= null;

    public EditorTextUpdateHandler(QuotesEditor editor, Context ctx) {
        super(ctx);
        this.editor = editor;
    }

    /**
     * In extreme mode a random quote is picked and shown, and in normal mode the editor fetches
     * one over the network. Any other mode does nothing. Modes are compared ignoring case.
     */
    @Override
    public void onSwipeLeft() {
        // This is for changing the Quote
        if(QuotesEditor.getMode(this.editor).
                equalsIgnoreCase(this.editor.extremeMode)){
            QuotesEditor.quoteTextView.
                    setText(this.editor.pickRandomQuote());
        }else if(QuotesEditor.getMode(this.editor).
                equalsIgnoreCase(this.editor.normalMode)){
            this.editor.fetchQuoteFromNetwork();
        }
    }

    /**
     * Restores previousQuote only if it is non-empty and is neither the loading text nor the
     * welcome text, compared ignoring case; the text is upper-cased when allCaps is set.
     */
    @Override
    public void onSwipeRight() {
        // This is for changing the Quote

        if(this.editor.previousQuote!=null &&
                this.editor.previousQuote.length()>0 &&
                !this.editor.previousQuote.equalsIgnoreCase(this.editor.liLoadingQuotes) &&
                !this.editor.previousQuote.equalsIgnoreCase(this.editor.welcomeQuote)){
            if(this.editor.allCaps){
                QuotesEditor.quoteTextView.
                        setText(this.editor.previousQuote.toUpperCase());
            }else{
                QuotesEditor.quoteTextView.
                        setText(this.editor.previousQuote);
            }
            // Clearing previousQuote after swapping it in means a second right swipe does nothing
            // until it is set again.
            this.editor.currentQuote = this.editor.previousQuote;
            this.editor.previousQuote = "";
        }
    }
}
