/*
 * Applies a bundled background image picked from a list. The item position selects an asset file,
 * and that image replaces the colored frame. The quote text gets a translucent backing, and the
 * chooser popup is closed whether loading succeeds or fails.
 */
package app.quotes.editor;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lorvario.motivationalquotes.QuotesEditor;

import java.io.IOException;
import java.io.InputStream;

public class BackgroundImageChooserListener implements AdapterView.OnItemClickListener {

    public final QuotesEditor editor;

    public BackgroundImageChooserListener(QuotesEditor context) {
        this.editor = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions start at zero but file names start at one. Position 0 opens bgnds/b1.jpg and
        // position 4 opens bgnds/b5.jpg. Try-with-resources closes the stream once decoding is
        // done.
        try (InputStream bgndStream = editor.assetManager.open("bgnds/b" + (position + 1) + ".jpg")) {
            Drawable selectedBgnd = Drawable.createFromStream(bgndStream, null);
            // Removes the shaped frame and padding that the color picker adds, so the image fills
            // the wrapper edge to edge.
            this.editor.frameImageEditorWrapper.setBackgroundResource(0);
            this.editor.frameImageEditorWrapper.setPadding(0, 0, 0, 0);
            this.editor.fullSizeImage.setBackground(selectedBgnd);
            QuotesEditor.quoteTextView.setBackgroundColor(Color.parseColor("#44222222"));
            editor.dismissImageChooser();
        } catch (IOException e) {
            // When the asset is missing or unreadable, the current background stays unchanged and
            // only the error toast appears.
            e.printStackTrace();
            Toast.makeText(editor, "Error in ImageChooser Popup - Choose Bgnd Image: " + e.toString(), Toast.LENGTH_SHORT).show();
            editor.dismissImageChooser();
        }
    }


}
