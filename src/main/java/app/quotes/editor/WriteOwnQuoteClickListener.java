/*
 * Opens the own-quote popup on click, then logs the selection through the editor. The popup opens
 * first, so a logging failure, which is only printed, cannot stop it.
 */
package app.quotes.editor;

import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;

public class WriteOwnQuoteClickListener implements View.OnClickListener {
    public final QuotesEditor editor;

    public WriteOwnQuoteClickListener(QuotesEditor quotesEditor) {
        editor = quotesEditor;
    }

    @Override
    public void onClick(View view) {
        editor.showOwnQuotePopup();
        try {
            editor.logContentSelection("id_ownquote", "name_ownquote", editor.writeOwnQuoteKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
