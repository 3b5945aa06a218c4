/*
 * Receives media scan completion callbacks and ignores them. The editor passed to the constructor
 * is not kept.
 */
package app.quotes.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lorvario.motivationalquotes.QuotesEditor;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(QuotesEditor quotesEditor) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
