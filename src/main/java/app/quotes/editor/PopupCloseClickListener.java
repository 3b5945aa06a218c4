/*
 * Closes the background image chooser on click by delegating to the editor. The image chooser
 * listener makes the same call after a pick.
 */
package app.quotes.editor;

import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;

public class PopupCloseClickListener implements View.OnClickListener {

    public final QuotesEditor quotesEditor;

    public PopupCloseClickListener(QuotesEditor context) {
        this.quotesEditor = context;
    }

    @Override
    public void onClick(View view) {
        this.quotesEditor.dismissImageChooser();
    }
}
