/*
 * Frames the editor image in a shape filled with a chosen color and adds padding around it. It
 * stores the color on the editor and warns when the color matches the quote text color. A cancel
 * only shows a toast.
 */
package app.quotes.editor;

import android.graphics.drawable.GradientDrawable;

import com.lorvario.motivationalquotes.QuotesEditor;
import com.lorvario.motivationalquotes.R;

public class BackgroundColorPickerListener implements e.a.a.e_2.a_2 {

    public final QuotesEditor editor;

    public BackgroundColorPickerListener(QuotesEditor context) {
        this.editor = context;
    }

    @Override
    public void onCancel() {
        EditorDialogs.showLongToast(this.editor, "cancelled");
    }

    @Override
    public void a(int dialogId, int color) {
        this.editor.frameImageEditorWrapper.setBackgroundResource(R.drawable.shape);
        // Converts 6 dp to pixels, rounded down. For example, a density of 2.0 gives 12 px on each
        // side and a density of 1.5 gives 9 px.
        int pad = (int) (6 * this.editor.getResources().getDisplayMetrics().density);
        this.editor.frameImageEditorWrapper.setPadding(pad, pad, pad, pad);
        this.editor.fullSizeImage.setBackgroundResource(R.drawable.shape);
        // Clears any backing on the quote text, such as the translucent tint that an image
        // background sets, so only the chosen color shows behind the text.
        QuotesEditor.quoteTextView.setBackgroundResource(0);
        this.editor.backgroundColor = color;
        ((GradientDrawable) this.editor.fullSizeImage.getBackground().mutate()).setColor(color);

        // The stored backgroundColor set just above is the value that TextColorPickerListener
        // checks, so each picker warns about a clash with the other.
        if (color == QuotesEditor.quoteTextView.getCurrentTextColor()) {
            EditorDialogs.showLongToast(this.editor, "Both Background and Text colors are same, Kindly change one");
        }
    }
}
