/*
 * Copies the font of the tapped sample text onto the quote, then closes the font popup if its
 * field still holds one.
 */
package app.quotes.editor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.lorvario.motivationalquotes.QuotesEditor;

public class FontSelectListener implements View.OnClickListener {
    public final QuotesEditor editor;

    public FontSelectListener(QuotesEditor quotesEditor) {
        editor = quotesEditor;
    }

    @Override
    public void onClick(View view) {
        final Typeface textViewTypeface = ((TextView) view).getTypeface();
        // The default typeface is applied in italic and every other face in normal style. For
        // example, tapping a sample in a custom face gives that face upright.
        QuotesEditor.quoteTextView.setTypeface(textViewTypeface, textViewTypeface.equals(Typeface.DEFAULT) ? Typeface.ITALIC : Typeface.NORMAL);
        if (editor.textAsStylePopup != null) {
            editor.textAsStylePopup.dismiss();
            editor.textAsStylePopup = null;
        }
    }

}
