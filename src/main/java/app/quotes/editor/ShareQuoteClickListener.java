/*
 * Captures the editor frame and shares it as an image, with true selecting share. The action is
 * logged afterwards, and a logging failure is printed and ignored.
 */
package app.quotes.editor;

import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;

public class ShareQuoteClickListener implements View.OnClickListener {
    private QuotesEditor editor= null;
    public ShareQuoteClickListener(QuotesEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {

        // Share this View
        editor.saveOrShareImage(editor.captureFrame(),true, view);

        try{
            editor.logContentSelection("id_sharequote", "name_sharequote", editor.shareQuoteKey);
        }catch(Exception e){e.printStackTrace();}
    }
}
