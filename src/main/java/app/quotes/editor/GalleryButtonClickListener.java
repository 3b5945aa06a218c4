/*
 * Opens the system picker limited to image types whenever the gallery button is clicked; the
 * clicked view is ignored.
 */
package app.quotes.editor;

import android.content.Intent;
import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;

public class GalleryButtonClickListener implements View.OnClickListener {
    public final QuotesEditor editor;

    public GalleryButtonClickListener(QuotesEditor quotesEditor) {
        editor = quotesEditor;
    }

    @Override
    public void onClick(View view) {
        // The picked image comes back in QuotesEditor.onActivityResult under request code 111.
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        // The wildcard subtype lets the picker offer images of any format.
        pickIntent.setType("image/*");
        editor.startActivityForResult(pickIntent, 111);
    }
}
