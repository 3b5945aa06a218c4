/*
 * Captures the editor frame and saves it as an image, with false selecting save rather than share,
 * then logs the action.
 */
package app.quotes.editor;

import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;

public class SaveQuoteClickListener implements View.OnClickListener {
    private QuotesEditor editor= null;

    public SaveQuoteClickListener(QuotesEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {

        // Save this View to storage
        editor.saveOrShareImage(editor.captureFrame(),false, view);

        // The save runs before logging, and a logging failure is printed and swallowed.
        try{
            editor.logContentSelection("id_savequote", "name_savequote", editor.saveQuoteKey);
        }catch(Exception e){e.printStackTrace();}
    }
}
