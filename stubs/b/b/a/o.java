// Stand-in for the AppCompat activity base: a plain Activity whose toolbar serves as its action bar.
package b.b.a;

import android.app.Activity;
import android.widget.Toolbar;

public class o extends Activity {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
