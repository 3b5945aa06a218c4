/*
 * Applies a color picked in a color dialog to the quote text. It warns when that color equals the
 * background color last chosen through the background picker, and a cancel only shows a toast.
 */
package app.quotes.editor;

import com.lorvario.motivationalquotes.QuotesEditor;

public class TextColorPickerListener implements e.a.a.e_2.a_2 {

    public final QuotesEditor editor;

    public TextColorPickerListener(QuotesEditor quotesEditor) {
        this.editor = quotesEditor;
    }

    @Override
    public void a(int dialogId, int color) {
        QuotesEditor.quoteTextView.setTextColor(color);
        // Compares against the stored field, which only the background color picker writes. A
        // background set from an image never triggers this warning.
        if (color == this.editor.backgroundColor) {
            EditorDialogs.showLongToast(this.editor, "Both Background and Text colors are same, Kindly change one");
        }
    }

    @Override
    public void onCancel() {
        EditorDialogs.showLongToast(this.editor, "cancelled");
    }
}
