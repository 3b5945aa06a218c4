/*
 * Starts the quote editor in extreme mode. The intent carries the mode string under a key read
 * from string resources, and the choice is logged before the activity starts.
 */
package app.quotes.editor;

import android.content.Intent;
import android.view.View;

import com.lorvario.motivationalquotes.QuotesEditor;
import com.lorvario.motivationalquotes.QuotesHome;
import com.lorvario.motivationalquotes.R;

public class ExtremeModeClickListener implements View.OnClickListener{
    private QuotesHome home= null;

    public ExtremeModeClickListener(QuotesHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        Intent mainIntent = new Intent(this.home, QuotesEditor.class);
        mainIntent.putExtra(this.home.getResources().getString(R.string.key_mode_choosen), this.home.extremeMode);
        // A logging failure is printed and skipped, so the editor still opens.
        try{
            this.home.logSelectContent("id_mode_extreme", "name_mode_extreme", this.home.modeChosenKey);
        }catch(Exception e){e.printStackTrace();}
        home.startActivity(mainIntent);
    }
}
