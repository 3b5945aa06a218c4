package app.quotes.editor;

import android.content.DialogInterface;

import com.lorvario.motivationalquotes.QuotesEditor;

/**
 * Only the positive button acts, leaving the editor. Any failure is logged and shown as a
 * toast instead of propagating.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener{
    private QuotesEditor editor= null;
    public ExitDialogListener(QuotesEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if(which == DialogInterface.BUTTON_POSITIVE){
                QuotesEditor.exitEditor(editor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EditorDialogs.showToast(editor, "Exception in Quotes Editor Exit dialog listener : "+e.getMessage());
        }
    }
}
