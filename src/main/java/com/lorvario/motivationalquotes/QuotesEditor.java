/*
 * Shows one quote inside an editable frame, lets the user restyle it, and saves or shares that
 * frame as a watermarked JPEG. The intent's mode picks where quotes come from. In "extreme" mode
 * they come from a bundled asset whose lines of space-separated character codes are decoded into
 * newline-separated quotes and drawn at random without repeats. In "normal" mode one JSON quote is
 * fetched over HTTP on a background task, falling back to the asset path on failure. Both paths
 * update currentQuote and previousQuote, bump a counter that drives a chain of prompts backed by
 * one-shot SharedPreferences flags, and need onCreate to have found every view before setupMode
 * runs.
 */
package com.lorvario.motivationalquotes;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.quotes.editor.ExitDialogListener;
import app.quotes.editor.SaveQuoteClickListener;
import app.quotes.editor.ShareQuoteClickListener;
import app.quotes.editor.CaseToggleClickListener;
import app.quotes.editor.BackgroundClickListener;
import app.quotes.editor.TextColorClickListener;
import app.quotes.editor.WriteOwnQuoteClickListener;
import app.quotes.editor.FontChooserClickListener;
import app.quotes.editor.EditorTextUpdateHandler;
import app.quotes.editor.BackgroundImageAdapter;
import app.quotes.editor.EditorDialogs;
import app.quotes.editor.FontChooserCloseListener;
import app.quotes.editor.FontSelectListener;
import app.quotes.editor.OwnQuoteDismissListener;
import app.quotes.editor.OwnQuoteDisposeListener;
import app.quotes.editor.OwnQuoteAddListener;
import app.quotes.editor.OwnQuoteCancelListener;
import app.quotes.editor.MediaScanListener;
import app.quotes.editor.MoreAppsDialogListener;
import app.quotes.editor.EditorRatingDialogListener;
import app.quotes.editor.BackgroundImageChooserListener;
import app.quotes.editor.PopupCloseClickListener;
import app.quotes.editor.TextAlignClickListener;
import app.quotes.editor.TextColorPickerListener;
import app.quotes.editor.BackgroundColorPickerListener;
import app.quotes.editor.FontChooserDismissListener;
import app.quotes.editor.FetchQuoteClickListener;
import app.quotes.editor.ShowQuoteClickListener;
import app.quotes.editor.InterstitialAdShower;
import app.quotes.editor.GalleryButtonClickListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import e.a.a.c_2;
import e.a.a.e_2;
import e.a.a.g;
import e.a.a.h;
import e.a.a.i;
import e.a.a.j;
import e.a.a.k;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Also acts as the drawer's item listener, so onNavigationItemSelected handles drawer taps while
 * onOptionsItemSelected handles the toolbar menu.
 */
public class QuotesEditor extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The four floating buttons (write own quote, save, share, text align) get their click
     * listeners in onCreate and their tint in applyModeTheme.
     */
    public FloatingActionButton fab_wq;
    public FloatingActionButton fab_s;
    public FloatingActionButton fab;
    public FloatingActionButton fab_ta;
    public NavigationView navigationView;
    public String saveQuoteKey="saveQuote";
    public String shareQuoteKey="shareQuote";
    public String writeOwnQuoteKey="writeOwnQuote";

    public FirebaseAnalytics mFirebaseAnalytics;

    public InterstitialAd interstitialAd;
    /**
     * Holds the lower-cased intent extra, compared against normalMode and extremeMode. If the
     * extra is absent, toLowerCase throws inside setupMode and the catch there skips all remaining
     * setup.
     */
    public String mode=null;
    public Toolbar toolbar=null;
    public String normalMode="normal";
    public String extremeMode="extreme";
    /**
     * Holds the decoded asset text, one quote per line. It is refilled by showExtremeQuote and
     * split by pickRandomQuote on every pick.
     */
    public StringBuffer stringBuffer=new StringBuffer();
    /**
     * Static, so it is reassigned by each onCreate and read from the inner QuoteFetchTask and from
     * outside helpers through the class.
     */
    public static TextView quoteTextView;
    public View frameImageEditorWrapper=null;

    /**
     * Indices into the split quote array already shown in the current round; pickRandomQuote skips
     * these and clears the list once its size reaches the array length.
     */
    public List<Integer> shownIndices=new ArrayList<Integer>();

    public ImageView quotesIcon=null;
    public ImageView capsIcon=null;
    public ImageView bgndColorIcon=null;
    public ImageView textColorIcon=null;
    public ImageView fontIcon=null;
    /**
     * Keeps the quote in its original case; allCaps is applied only to the displayed copy, so
     * toggling caps can restore the original text.
     */
    public String currentQuote="";
    public boolean allCaps=false;
    public ImageView fullSizeImage=null;

    /**
     * Recreated by initColorChooser on every showColorPicker call, so no picker state carries over
     * between openings.
     */
    public e_2 mColorChooser=null;
    /**
     * Starts at 0, and showColorPicker skips preselection when the current colour is 0, so the
     * first background picker opens with nothing selected.
     */
    public int backgroundColor=0;

    /**
     * Each popup field is null while its popup is closed. The show methods build a popup only when
     * the field is null, and onBackPressed uses non-null fields to find what to dismiss.
     */
    public PopupWindow textAsStylePopup=null;
    public PopupWindow ownQuotePopup=null;
    public PopupWindow imageChooserPopup=null;
    public AssetManager assetManager=null;

    /**
     * Shown while a network fetch runs; onPostExecute avoids moving it into previousQuote.
     */
    public String liLoadingQuotes="Loading Quotes...";
    /**
     * pickRandomQuote never copies this text into previousQuote.
     */
    public String welcomeQuote="Welcome to Motivational Quotes!!";
    public String previousQuote="";

    /**
     * counter counts pickRandomQuote calls and interstitialCounter counts successful network
     * quotes; each drives its own copy of the prompt chain.
     */
    public int counter=0;
    public int interstitialCounter=0;

    /**
     * Character codes of the URL fetched in normal mode; codesToString turns each int into one
     * char before the task runs.
     */
    public static int quoteUrlCodes[]={104,116,116,112,115,58,47,47,97,112,105,46,113,117,111,116,97,98,108,101,46,105,111,47,114,97,110,100,111,109,63,109,97,120,76,101,110,103,116,104,61,49,48,48,38,116,97,103,115,61,105,110,115,112,105,114,97,116,105,111,110,97,108,124,102,97,109,111,117,115,45,113,117,111,116,101,115};

    /**
     * Requested together with request code 1 in saveOrShareImage; the answer arrives in
     * onRequestPermissionsResult under the same code.
     */
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Built once when the activity object is constructed and shared by every font entry the font
     * popup adds.
     */
    public View.OnClickListener oclTextAsStyleFontSelector = new FontSelectListener(this);

    public DialogInterface.OnClickListener ratingDialogListener = new EditorRatingDialogListener(this);

    public DialogInterface.OnClickListener moreAppsDialogListener = new MoreAppsDialogListener(this);

    public DialogInterface.OnClickListener exitDialogListener = new ExitDialogListener(this);

    /**
     * Set in setupMode; while either is true, shouldShowInterstitial and isRandomPromptDue return
     * false and some more-apps branches are skipped.
     */
    public boolean firstNormalMode =false;
    public boolean firstExtremeMode =false;

    /**
     * Runs once from the end of onCreate. It reads the mode, records a first visit in preferences,
     * loads the first quote, themes the screen and wires the style icons. All steps share one try,
     * so an exception at any step skips the wiring after it.
     */
    public void setupMode(){
        try{
            Intent i= getIntent();
            mode=i.getStringExtra(getResources().getString(R.string.key_mode_choosen)).toLowerCase();
            // Must be set before showExtremeQuote and showFontPopup, both of which read assets
            // through it.
            assetManager=getAssets();
            if(mode.equalsIgnoreCase(extremeMode)){
                // getPreferences uses a file private to this activity, so these flags are separate
                // from any preferences other activities keep.
                SharedPreferences prefs = getPreferences(MODE_PRIVATE);
                boolean visitedBefore = prefs.getBoolean("FirstExtremeMode", false);
                if(!visitedBefore){
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("FirstExtremeMode",true);
                    editor.commit();
                }
                // The preference is written true on the first visit, so the field ends up true
                // only on the very first visit to this mode. While true, it suppresses
                // interstitials and more-apps prompts.
                this.firstExtremeMode =!visitedBefore;
                // Relies on quotesIcon and quoteTextView having been found in onCreate before
                // setupMode was called.
                showExtremeQuote();
            }
            else if(mode.equalsIgnoreCase(normalMode)){
                SharedPreferences prefs = getPreferences(MODE_PRIVATE);
                boolean visitedBefore = prefs.getBoolean("FirstNormalMode", false);
                if(!visitedBefore){
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("FirstNormalMode",true);
                    editor.commit();
                }
                // Same first-visit logic as the extreme branch, under its own key, so each mode
                // has its own first visit.
                this.firstNormalMode =!visitedBefore;
                showNormalQuote();
            }
            // If mode matches neither value, no quote is loaded and applyModeTheme changes
            // nothing, but the style icons below are still wired.
            applyModeTheme();
            capsIcon.setOnClickListener(new CaseToggleClickListener(this));
            bgndColorIcon.setOnClickListener(new BackgroundClickListener(this));
            textColorIcon.setOnClickListener(new TextColorClickListener(this));
            fontIcon.setOnClickListener(new FontChooserClickListener(this));
            frameImageEditorWrapper=findViewById(R.id.frameImageEditorWrapper);
            // The frame's touch handler is given this activity twice, once as the Context argument
            // and once as the editor.
            frameImageEditorWrapper.setOnTouchListener(new EditorTextUpdateHandler(this,this));

        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of the same size and overlays a logo at 35%
     * scale with alpha 150. The logo's bottom-right corner sits 110 px from the right edge and 140
     * px from the bottom. For example, a 1080x1920 frame with a 400x200 logo gives a 140x70 logo
     * placed at (830, 1710). The source bitmap is left untouched and is not recycled here.
     */
    public Bitmap addWatermark(Resources res,Bitmap bitmap)
    {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        Bitmap logo = BitmapFactory.decodeResource(res, R.drawable.quoteswm2);
        // The logo is copied through paint2 so its alpha of 150 is baked into the copy; the final
        // draw uses the opaque paint, so the transparency comes only from this step.
        Bitmap logoResized = Bitmap.createBitmap(logo.getWidth(), logo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(logoResized);
        Paint paint2 = new Paint();
        paint2.setAlpha(150);
        canvas2.drawBitmap(logo, 0, 0, paint2);
        Matrix resizer = new Matrix();
        resizer.postScale(0.35f,0.35f);
        RectF logoDimensions = new RectF(0,0,logoResized.getWidth(),logoResized.getHeight());
        // mapRect gives the scaled size, which the translation needs; because the translation is
        // posted after the scale, the offsets are in output pixels and are not scaled.
        resizer.mapRect(logoDimensions);
        resizer.postTranslate(w-(logoDimensions.width()+110),h-(logoDimensions.height()+140));
        canvas.drawBitmap(logoResized, resizer, paint);
        // Only the temporary copy is recycled; the decoded logo and the caller's bitmap are not.
        logoResized.recycle();
        return result;
    }

    /**
     * Fills the list b from the custom_colors array, each entry created with its second flag
     * false. The 5 stored in g becomes the span count of the GridLayoutManager in showColorPicker,
     * and w set to true makes showColorPicker assign j.round_button to t.
     */
    public void initColorChooser() {
        mColorChooser = new e_2(this);
        mColorChooser.w = true;
        mColorChooser.e_4 = mColorChooser.f.getResources().obtainTypedArray(R.array.custom_colors);
        mColorChooser.b = new ArrayList<>();
        for (int index = 0; index < mColorChooser.e_4.length(); index++) {
            mColorChooser.b.add(new e.a.a.a_2(mColorChooser.e_4.getColor(index, 0), false));
        }
        mColorChooser.g = 5;
    }

    /**
     * With share true, it writes a JPEG into the cache "images" folder and opens a chooser with a
     * FileProvider URI. Otherwise it saves to Pictures/MotivationalQuotes. On API 28 and below
     * this needs the legacy write permission and goes through saveToPictures. On newer versions it
     * inserts a pending MediaStore row, streams the JPEG into it, then clears the pending flag.
     */
    public void saveOrShareImage(Bitmap bitmap, boolean share, View target){
        File localCacheFile;
        if(share){
            try
            {
                File cachePath = new File(this.getCacheDir(), "images");
                cachePath.mkdirs(); // don't forget to make the directory
                // The name uses whole seconds, so two shares within the same second write to the
                // same cache file.
                String imgFileName="MotivationQuotes_"+ Long.valueOf(System.currentTimeMillis() / 1000).toString();
                FileOutputStream stream = new FileOutputStream(cachePath + "/"+imgFileName+".jpg");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();
                localCacheFile=new File(cachePath, imgFileName+".jpg");
                // The authority string must equal the one declared for the FileProvider in the
                // manifest, or getUriForFile throws IllegalArgumentException, which the
                // IOException catch does not handle.
                Uri contentUri = FileProvider.getUriForFile(this, "com.lorvario.motivationalquotes.fileprovider", localCacheFile);

                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The read grant lets whichever app the user picks open the content URI
                    // without any storage permission.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));

                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.referraltext));

                    startActivity(Intent.createChooser(shareIntent, "Choose an app to share"));
                }

            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else{
            boolean safeToSave = false;
            try{
                // Build.VERSION_CODES.P is API 28, the last level where this app writes straight
                // to the shared Pictures folder as a file.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //Permission not granted yet, ask for it
                        ActivityCompat.requestPermissions(this, storagePermissions, 1);
                        safeToSave = false;
                    } else {
                        //No need to ask our permission
                        safeToSave = true;
                    }

                    if (safeToSave) {
                        saveToPictures(bitmap, target);
                    }
                    else {
                        EditorDialogs.showLongToast(this, "Save Image requires storage permission");
                    }
                }
                else {

                    // From API 29 the image goes through MediaStore with a relative path, so no
                    // storage permission is needed for this branch.
                    Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                    // This File is only used for its path string, "Pictures/MotivationalQuotes",
                    // and the slash added below completes the relative path.
                    File pictures = new File(Environment.DIRECTORY_PICTURES, "MotivationalQuotes");

                    long currentTimeMs = System.currentTimeMillis();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "MotivationalQuotes_"+currentTimeMs);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.Images.Media.DATE_ADDED, currentTimeMs / 1000);
                    values.put(MediaStore.Images.Media.DATE_MODIFIED, currentTimeMs / 1000);
                    // SIZE records the in-memory pixel byte count, width x height x 4 for
                    // ARGB_8888, not the size of the compressed JPEG.
                    values.put(MediaStore.Images.Media.SIZE, bitmap.getByteCount());
                    values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
                    values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, pictures + "/");
                    // A pending row is hidden from other apps until IS_PENDING is set back to 0
                    // below.
                    values.put(MediaStore.Images.Media.IS_PENDING, 1);

                    Uri uri = this.getContentResolver().insert(collection, values);
                    try {
                        OutputStream outputStream = this.getContentResolver().openOutputStream(uri, "w");
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.close();
                        saveSuccessMsg(target);
                        showPostSavePrompts();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Clearing the pending flag sits outside the inner try, so it runs whether or
                    // not the write succeeded.
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    this.getContentResolver().update(uri, values, null, null);

                }
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the chooser on every call. A text request preselects the text view's current colour
     * and gets TextColorPickerListener; otherwise it preselects backgroundColor and gets
     * BackgroundColorPickerListener. The rest copies the chooser's settings onto the grid adapter
     * and shows the dialog sized to wrap its content.
     */
    public void showColorPicker(final boolean textColorRequest) {
        initColorChooser();
        e_2.a_2  cls;
        if(textColorRequest){
            mColorChooser.h = "Choose Text Color";
            mColorChooser.C = quoteTextView.getCurrentTextColor();
            cls= new TextColorPickerListener(this);
        }
        else{
            mColorChooser.h = "Choose Background Color";
            mColorChooser.C = backgroundColor;
            cls=new BackgroundColorPickerListener(this);
        }
        // Because d is true, the adapter built below takes the listener a and the dialog z.
        mColorChooser.d = true;
        mColorChooser.B.setVisibility(View.GONE);
        mColorChooser.a = cls;
        mColorChooser.a();

        // Fall back to the default palette when no colors are set
        ArrayList<e.a.a.a_2> colors = mColorChooser.b;
        if (colors == null || colors.isEmpty()) {
            mColorChooser.e_4 = mColorChooser.f.getResources().obtainTypedArray(i.default_colors);
            mColorChooser.b = new ArrayList<>();
            for (int index = 0; index < mColorChooser.e_4.length(); index++) {
                mColorChooser.b.add(new e.a.a.a_2(mColorChooser.e_4.getColor(index, 0), false));
            }
        }

        // Build the chooser dialog
        TextView titleView = mColorChooser.H.findViewById(k.title);
        String title = mColorChooser.h;
        if (title != null) {
            titleView.setText(title);
            titleView.setPadding(mColorChooser.a(mColorChooser.D), mColorChooser.a(mColorChooser.G),
                    mColorChooser.a(mColorChooser.E), mColorChooser.a(mColorChooser.F));
        }
        // The dialog is created here with the chooser's view H and stays hidden until show() near
        // the end.
        mColorChooser.z = new h(mColorChooser.f, mColorChooser.H);
        GridLayoutManager layoutManager = new GridLayoutManager(mColorChooser.f, mColorChooser.g);
        mColorChooser.A.setLayoutManager(layoutManager);
        // The span count comes from g, which is 5 after initColorChooser, so the colours are laid
        // out five per row.
        mColorChooser.c = mColorChooser.d ? new g(mColorChooser.b, mColorChooser.a, mColorChooser.z) : new g(mColorChooser.b);
        if (mColorChooser.y) {
            RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            gridParams.addRule(RelativeLayout.BELOW, titleView.getId());
            gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mColorChooser.A.setLayoutParams(gridParams);
        }
        mColorChooser.A.setAdapter(mColorChooser.c);
        // Only non-zero values are copied onto the adapter, so a zero on the chooser leaves the
        // adapter's own value in place.
        if (mColorChooser.l_2 != 0 || mColorChooser.i != 0 || mColorChooser.j != 0 || mColorChooser.k_3 != 0) {
            g adapter = mColorChooser.c;
            adapter.j = mColorChooser.l_2;
            adapter.g = mColorChooser.i;
            adapter.h = mColorChooser.j;
            adapter.i = mColorChooser.k_3;
        }
        if (mColorChooser.m_2 != 0) {
            mColorChooser.c.k_3 = mColorChooser.m_2;
        }
        if (mColorChooser.q != 0 || mColorChooser.n != 0 || mColorChooser.o != 0 || mColorChooser.p != 0) {
            g adapter = mColorChooser.c;
            // Each value passes through a(int) before it is stored; the fields map as n to left, o
            // to top, p to right and q to bottom, in that order.
            int left = mColorChooser.a(mColorChooser.n);
            int right = mColorChooser.a(mColorChooser.p);
            int top = mColorChooser.a(mColorChooser.o);
            int bottom = mColorChooser.a(mColorChooser.q);
            adapter.l_2 = left;
            adapter.m = top;
            adapter.n = right;
            adapter.o = bottom;
        }
        if (mColorChooser.s != 0 || mColorChooser.r != 0) {
            g adapter = mColorChooser.c;
            int width = mColorChooser.a(mColorChooser.r);
            int height = mColorChooser.a(mColorChooser.s);
            adapter.p = width;
            adapter.q = height;
        }
        // w was set true in initColorChooser, so t is j.round_button on every call.
        if (mColorChooser.w) {
            mColorChooser.t = j.round_button;
        }
        if (mColorChooser.t != 0) {
            mColorChooser.c.r = mColorChooser.t;
        }
        // Matching compares exact ARGB ints, and colour 0 skips the search. If several entries
        // share the colour, each is flagged and e_4 ends at the last one.
        int selectedColor = mColorChooser.C;
        if (selectedColor != 0) {
            g adapter = mColorChooser.c;
            for (int index = 0; index < adapter.d.size(); index++) {
                e.a.a.a_2 colorItem = adapter.d.get(index);
                if (colorItem.a == selectedColor) {
                    colorItem.b = true;
                    adapter.e_4 = index;
                    adapter.c(index);
                }
            }
        }
        if (mColorChooser.I) {
            mColorChooser.J.setVisibility(View.GONE);
            mColorChooser.K.setVisibility(View.GONE);
        }
        mColorChooser.J.setText(mColorChooser.v);
        mColorChooser.K.setText(mColorChooser.u);
        mColorChooser.J.setOnClickListener(new e.a.a.b_2(mColorChooser));
        mColorChooser.K.setOnClickListener(new c_2(mColorChooser));
        mColorChooser.z.show();
        // The window's attributes are copied after show(), when the window exists, and only width
        // and height are changed to wrap content.
        WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams();
        dialogParams.copyFrom(mColorChooser.z.getWindow().getAttributes());
        dialogParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mColorChooser.z.getWindow().setAttributes(dialogParams);
    }

    /**
     * Builds the popup only while the field is null. It lists a heading, a "Default / No Font"
     * entry, then one sample line per file under assets/fonts in that face. Every entry shares
     * oclTextAsStyleFontSelector. Any exception is reported by toast, and the field may stay set
     * with a partly filled popup.
     */
    public void showFontPopup(){
        try{
            if (textAsStylePopup == null) {
                LayoutInflater layoutInflaterforPopUp = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layoutforPopUp = layoutInflaterforPopUp.inflate(R.layout.popup_fontchooser,
                        (ViewGroup) this.findViewById(R.id.text_asstyle_wrapper));
                textAsStylePopup= new PopupWindow(layoutforPopUp, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The popup is shown before its list is filled; the views added afterwards appear
                // in the already shown layout.
                textAsStylePopup.showAtLocation(layoutforPopUp, Gravity.CENTER, 0, 0);

                LinearLayout full_font_set_layout = layoutforPopUp.findViewById(R.id.text_asstyle_font_set_layout);
                // Clears the views the layout was inflated with, so the list holds only what this
                // method adds.
                full_font_set_layout.removeAllViews();

                // list returns bare file names relative to "fonts", which is why each one is
                // prefixed with "fonts/" before loading.
                String[] allFonts=assetManager.list("fonts");

                TextView selectfont = new TextView(this);
                selectfont.setText("Choose a Font : ");
                selectfont.setPadding(0,5,0,25);
                selectfont.setTextSize(18);
                selectfont.setTextColor(Color.parseColor("#ffffff"));
                full_font_set_layout.addView(selectfont);

                TextView txt = new TextView(this);
                txt.setText("Default / No Font");
                txt.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                txt.setPadding(0,25,0,25);
                txt.setTextColor(Color.parseColor("#ffffff"));
                txt.setOnClickListener(oclTextAsStyleFontSelector);
                full_font_set_layout.addView(txt);

                for(String font : allFonts){
                    txt = new TextView(this);
                    txt.setText("This is a sample text");
                    // createFromAsset throws for a file that is not a readable font, which ends
                    // the loop and lands in the catch below.
                    txt.setTypeface(Typeface.createFromAsset(assetManager, "fonts/"+font), Typeface.NORMAL);
                    txt.setPadding(0,25,0,25);
                    txt.setTextColor(Color.parseColor("#ffffff"));
                    txt.setOnClickListener(oclTextAsStyleFontSelector);
                    full_font_set_layout.addView(txt);
                }

                textAsStylePopup.setOnDismissListener(new FontChooserDismissListener(this));

                Button btnClose = layoutforPopUp.findViewById(R.id.button_text_asstyle_close); // On Close
                btnClose.setOnClickListener(new FontChooserCloseListener(this));
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            EditorDialogs.showToast(this,"Error in Font Chooser Popup : "+ex.toString());
        }
    }

    /**
     * Shows a full-screen grid of background images with gallery and close buttons, built only
     * while the field is null. On any exception it shows a toast and calls dismissImageChooser,
     * which resets the field so the next call builds the popup again.
     */
    public void showImageChooserPopup(){
        try {
            if (imageChooserPopup == null) {
                LayoutInflater layoutInflaterforPopUp = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layoutforPopUp = layoutInflaterforPopUp.inflate(R.layout.popup_imagechooser,
                        (ViewGroup) this.findViewById(R.id.imagechooser_container));
                imageChooserPopup = new PopupWindow(layoutforPopUp, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                imageChooserPopup.showAtLocation(layoutforPopUp, Gravity.CENTER, 0, 0);
                GridView imagechooserGV = layoutforPopUp.findViewById(R.id.imagechooser_gridview);
                imagechooserGV.setAdapter(new BackgroundImageAdapter(this));
                imagechooserGV.setOnItemClickListener(new BackgroundImageChooserListener(this));

                Button btn_gallery_url = layoutforPopUp.findViewById(R.id.popup_imagechooser_gallery);
                btn_gallery_url.setOnClickListener(new GalleryButtonClickListener(this));

                Button ownImageCloseBtn = layoutforPopUp.findViewById(R.id.popup_imagechooser_close);
                ownImageCloseBtn.setOnClickListener(new PopupCloseClickListener(this));
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            Toast.makeText(this, "Error in ImageChooser Popup : "+ex.toString(), Toast.LENGTH_SHORT).show();
            dismissImageChooser();
        }
    }

    /**
     * Creates a fresh ad object on every call and replaces the field, so onDestroy destroys only
     * the latest one. The shown code only requests a load, and InterstitialAdShower receives the
     * load callbacks.
     */
    public void loadInterstitialAd(){
        try{
            this.interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

            InterstitialAdShower interstitialAdListener = new InterstitialAdShower(this);

            // Load a new interstitial ad
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * nextInt(3) yields 0, 1 or 2, so outside a first visit this returns true in two of three
     * calls on average.
     */
    public boolean shouldShowInterstitial(){
        Random r = new Random();
        int cntr = r.nextInt(3);
        return !(this.firstNormalMode || this.firstExtremeMode) && cntr!=0;
    }

    /**
     * Reads and decodes the whole asset on each call, then binds the quote icon to the asset
     * picker. Network failures also end here, which switches later taps to asset quotes.
     */
    public void showExtremeQuote(){
        stringBuffer=readQuotesFromAsset();
        quoteTextView.setText(pickRandomQuote());
        quotesIcon.setOnClickListener(new ShowQuoteClickListener(this));
    }

    /**
     * The quote text arrives later in onPostExecute; until then the task's onPreExecute shows the
     * loading text.
     */
    public void showNormalQuote(){
        fetchQuoteFromNetwork();
        quotesIcon.setOnClickListener(new FetchQuoteClickListener(this));
    }

    /**
     * Sets the toolbar colour, the tint of all four buttons, the quote icon and the drawer header
     * for the current mode; any other mode value leaves them as the layout set them.
     */
    public void applyModeTheme(){
        if(mode.equalsIgnoreCase(extremeMode)){
            toolbar.setBackgroundColor(Color.parseColor("#ff0000"));
            fab_wq.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.red));
            fab_s.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.red));
            fab.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.red));
            fab_ta.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.red));
            quotesIcon.setImageResource(R.drawable.ic_format_quote_black_24dp);
            navigationView.getHeaderView(0).setBackgroundResource(R.drawable.side_nav_bar_default);
        }
        else if(mode.equalsIgnoreCase(normalMode)){
            toolbar.setBackgroundColor(Color.parseColor("#26418f"));
            fab_wq.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.normalModeColor));
            fab_s.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.normalModeColor));
            fab.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.normalModeColor));
            fab_ta.setBackgroundTintList(ContextCompat.getColorStateList(this,R.color.normalModeColor));
            quotesIcon.setImageResource(R.drawable.ic_format_quote_blue_24dp);
            navigationView.getHeaderView(0).setBackgroundResource(R.drawable.side_nav_bar);
        }
    }

    /**
     * Built only while the field is null. The fourth PopupWindow argument makes it focusable so
     * the two inputs can take typing, and it is placed 50 px down from the top. The keyboard is
     * forced open and the quote field takes focus. The dispose, add and cancel buttons each get
     * listeners holding the input fields they read.
     */
    public void showOwnQuotePopup(){
        try{
            if (ownQuotePopup == null) {
                LayoutInflater layoutInflaterforPopUp = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layoutforPopUp = layoutInflaterforPopUp.inflate(R.layout.popup_own_quotes,
                        (ViewGroup) this.findViewById(R.id.ownquotes_wrapper));
                ownQuotePopup= new PopupWindow(layoutforPopUp, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
                ownQuotePopup.showAtLocation(layoutforPopUp, Gravity.NO_GRAVITY, 0,50);
                EditText quoteInput=layoutforPopUp.findViewById(R.id.ownquotes_quoteuserinput);
                EditText authorInput=layoutforPopUp.findViewById(R.id.ownquotes_authoruserinput);
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
                quoteInput.requestFocus();
                ownQuotePopup.setOnDismissListener(new OwnQuoteDismissListener(this));
                Button disposeOwnQuoteBtn = layoutforPopUp.findViewById(R.id.ownquotesdisposebutton);
                disposeOwnQuoteBtn.setOnClickListener(new OwnQuoteDisposeListener(this,quoteInput));

                Button setOwnQuoteBtn = layoutforPopUp.findViewById(R.id.ownquotesaddquotebutton);
                setOwnQuoteBtn.setOnClickListener(new OwnQuoteAddListener(this,quoteInput,authorInput));

                Button ownquoteCloseBtn = layoutforPopUp.findViewById(R.id.button_ownquotes_close);
                ownquoteCloseBtn.setOnClickListener(new OwnQuoteCancelListener(this,quoteInput));
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            EditorDialogs.showToast(this,"Error in Add Own Quotes Popup : "+ex.toString());
        }
    }

    public void dismissImageChooser() {
        // Nulling the field after dismissing lets showImageChooserPopup build a new popup on its
        // next call.
        if(imageChooserPopup !=null){
            imageChooserPopup.dismiss();
            imageChooserPopup =null;
        }
    }

    /**
     * Static accessors that take the editor as an argument and return its fields directly.
     */
    public static String getMode(QuotesEditor editor) {
        return editor.mode;
    }

    public static InterstitialAd getInterstitialAd(QuotesEditor editor) {
        return editor.interstitialAd;
    }

    /**
     * The exit dialog's "Exit": leaves the editor.
     */
    public static void exitEditor(QuotesEditor editor) {
        editor.finish();
    }

    /**
     * Captures the editor frame, with quote and background as drawn, and returns the watermarked
     * copy.
     */
    public Bitmap captureFrame(){
        return captureView(findViewById(R.id.frameImageEditorWrapper));
    }

    /**
     * The view must already be laid out; a width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap captureView(View v){
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return addWatermark(this.getResources(),b);
    }

    /**
     * An AsyncTask instance can run only once, so each fetch builds a new one; the thread pool
     * executor lets it run beside other tasks.
     */
    public void fetchQuoteFromNetwork(){
        QuotesEditor.QuoteFetchTask qft = new QuotesEditor.QuoteFetchTask();
        qft.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,codesToString(quoteUrlCodes));
    }

    public void saveSuccessMsg(View view){

        // The same fixed message is shown for both save paths.
        EditorDialogs.showCenteredToast(this,"Quote Image Saved Successfully to Pictures / MotivationalQuotes");
    }

    /**
     * Reads the asset line by line, decodes each line with parseCodeLine, and concatenates the
     * results. Each decoded line ends in a newline, so the buffer holds one quote per line. IO
     * errors are swallowed, and whatever was read before the error is returned.
     */
    public StringBuffer readQuotesFromAsset(){
        final String fileName="providerenc.txt";
        StringBuffer stringBuffer = new StringBuffer();
        String line;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(getAssets().open(fileName),"UTF-8"));
            while ((line = in.readLine()) != null) {
                line=parseCodeLine(line);
                stringBuffer.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return stringBuffer;
    }

    /**
     * Casts each int to one char and joins them with no separator; values above 0xFFFF are cut to
     * their low 16 bits by the cast.
     */
    public static String codesToString(int[] codeArray){
        StringBuffer sb = new StringBuffer();
        for(int x : codeArray){
            sb.append(Character.toString((char)x));
        }
        return sb.toString();
    }

    /**
     * Needs a view attached to a window, since the keyboard is hidden for that view's window
     * token.
     */
    public static void hideKeyboard(Context context, View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Splits on single spaces and parses every token as an int. Any token that is not an int makes
     * the whole line return null. An empty line does this too, because "".split(" ") gives one
     * empty token, and parseInt("") throws NumberFormatException.
     */
    public String parseCodeLine(String line){
        String retVal=null;
        try{
            String[] nums=line.split(" ");
            int nums1[]=new int[nums.length];
            for(int i=0;i<nums.length;i++){
                nums1[i]=Integer.parseInt(nums[i]);
            }
            retVal=codesToString(nums1);
            retVal+="\n";
        }
        catch (NumberFormatException nfe){
        }
        return retVal;
    }

    /**
     * Splits the buffer into quotes and draws random indices until one is unseen this round and at
     * least 2 characters long. It records that index and moves the old quote into previousQuote.
     * The result is formatted, uppercased if caps is on, and returned after one step of the prompt
     * chain.
     */
    public String pickRandomQuote(){
        // String.split drops trailing empty strings, so the newline after the last quote adds no
        // empty entry.
        String quotes[]=stringBuffer.toString().split("\\n");
        Random r = new Random();
        int cntr;
        // Once every quote has been shown, a new round starts.
        if(shownIndices.size()>=quotes.length){
            shownIndices.clear();
        }
        do{
            cntr = r.nextInt(quotes.length);
            r = new Random();
        }while(shownIndices.contains(cntr)||quotes[cntr]==null||quotes[cntr].length()<2);
        shownIndices.add(cntr);
        // The welcome text is never kept as the previous quote, so going back never returns to it.
        if(!currentQuote.equalsIgnoreCase(welcomeQuote)){
            previousQuote=currentQuote;
        }
        // "~~~" separates quote from author, so "Text~~~Name" becomes "Text", a blank line, then "
        // - Name".
        currentQuote=quotes[cntr].replaceAll("~~~","\n\n - ");
        String toShow=currentQuote;
        if(allCaps){
            toShow=toShow.toUpperCase();
        }
        // Only the first matching branch runs, and each is... check marks its preference flag as a
        // side effect. Tracing from a fresh install: counter 2 shows the alerts popup, 3 the
        // rating dialog, 4 may load an interstitial, 5 the more-apps dialog. On a first extreme
        // visit the more-apps check is skipped without touching its flag, so 5 falls through to
        // the shake.
        if(counter>1 && !isAlertAsked()){
            EditorDialogs.showDailyAlertsPopup(this, this.findViewById(R.id.dailyalerts_wrapper),QuotesHome.appContext);
        }
        else if(counter>2 && !isRatingAsked()){
            showRatingDialog(this);
        }
        else if(counter>4 && !firstExtremeMode && !isMoreAppsAsked()){
            showMoreAppsDialog(this);
        }
        else if(counter>1 && counter%2==0 && shouldShowInterstitial()){
            loadInterstitialAd();
        }
        else if(counter>1 && counter%2==1){
            shakeMainFab();
        }
        // The counter is raised after the chain, so the first call sees 0 and no prompt appears
        // before the third quote.
        counter++;
        return toShow;
    }

    /**
     * Both buttons go to the same listener, which tells them apart by the which argument
     * DialogInterface passes.
     */
    public void showExitDialog(Context context){
        try{
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

            alertDialog.setTitle(getResources().getString(R.string.exitDialogTitle)).setMessage(getResources().getString(R.string.exitDialogMsg))
                    .setPositiveButton("Exit", exitDialogListener)
                    .setNegativeButton("No, Don't exit", exitDialogListener)
                    .show();
        }
        catch(Exception ex){
            ex.printStackTrace();
            EditorDialogs.showToast(context,"Error in askForExit : "+ex.toString());
        }
    }

    /**
     * Writes the JPEG as a file under Pictures/MotivationalQuotes on external storage, then asks
     * the media scanner to index it so galleries see it. The success toast and post-save prompts
     * follow only a completed write; any exception only prints a stack trace.
     */
    public void saveToPictures(Bitmap bitmap, View view){
        String exDirPath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+ Environment.DIRECTORY_PICTURES+"/MotivationalQuotes";
        File storageLocation=new File(exDirPath);
        if (!storageLocation.exists()) {
            // mkdir creates only the last folder, so this relies on the Pictures directory already
            // existing.
            storageLocation.mkdir();
        }
        long timeStamp=System.currentTimeMillis();
        String trgPath=storageLocation.getAbsolutePath();
        File imagePath = new File(trgPath+"/MotivationalQuotes_"+timeStamp+".jpeg");
        try
        {
            // Names use milliseconds, so an existing file is found only when two saves fall in the
            // same millisecond, and then it is replaced.
            if(imagePath.exists()){
                imagePath.delete();
            }
            imagePath.createNewFile();
            try
            {
                FileOutputStream fos = new FileOutputStream(imagePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                String fileToScan=imagePath.getAbsolutePath();
                MediaScannerConnection.OnScanCompletedListener client = new MediaScanListener(this);
                MediaScannerConnection.scanFile(this, new String[]{fileToScan}, null, client);
                saveSuccessMsg(view);
                showPostSavePrompts();

            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The three strings are stored under ITEM_ID, ITEM_NAME and CONTENT_TYPE of a "select_content"
     * event; if analytics failed to start in onCreate, the call throws and a toast reports it.
     */
    public void logContentSelection(String fieldName,String timeInterval,String buttonName){
        try{
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, fieldName);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, timeInterval);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, buttonName);
            mFirebaseAnalytics.logEvent("select_content", bundle);

        }
        catch(Exception ex){
            ex.printStackTrace();
            EditorDialogs.showToast(this,"Error in Analytics in Quotes Editor for : "+fieldName+" : "+ex.toString());
        }
    }

    /**
     * Returning true marks the item as selected; the drawer is closed after every item, handled or
     * not.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            ReferralHandler.referApp(this);
        }
        else if (id == R.id.nav_writeus) {
            String emailAddress=EditorDialogs.feedbackGreeting;
            EditorDialogs.showCenteredLongToast(this,"Opening Mailer..");
            EditorDialogs.sendFeedbackEmail(EditorDialogs.feedbackSubject, emailAddress,this);
        }
        else if (id == R.id.nav_rateus) {
            showRatingDialog(this);
        }
        else if (id == R.id.nav_moreapps) {
            ReferralHandler.showMoreApps(this);
        }
        else if (id == R.id.nav_notificationalert) {
            // Opens the same alerts popup that pickRandomQuote can show, but skips the one-shot
            // flag so the user can reopen it at any time.
            EditorDialogs.showDailyAlertsPopup(this, this.findViewById(R.id.dailyalerts_wrapper),QuotesHome.appContext);
        }
        else if (id == R.id.nav_aboutus) {
            EditorDialogs.showAboutUsPopup(this, this.findViewById(R.id.aboutus_wrapper));
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Both buttons share moreAppsDialogListener; a failure to build the dialog ends in a toast
     * rather than a crash.
     */
    public void showMoreAppsDialog(Context context){
        try{
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(getResources().getString(R.string.moreAppsDialogTitle)).setMessage(getResources().getString(R.string.moreAppsDialogMsg))
                    .setPositiveButton(getResources().getString(R.string.moreAppsDialogOk), moreAppsDialogListener)
                    .setNegativeButton("No", moreAppsDialogListener)
                    .show();
        }
        catch(Exception ex){
            ex.printStackTrace();
            EditorDialogs.showToast(context,"Error in askForMoreApps : "+ex.toString());
        }
    }

    /**
     * Shown from the prompt chains, the post-save prompts and both menus; both buttons share
     * ratingDialogListener.
     */
    public void showRatingDialog(Context context){
        try{
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(getResources().getString(R.string.ratingDialogTitle)).setMessage(getResources().getString(R.string.ratingDialogMsg))
                    .setPositiveButton("Yes, I like \u2764", ratingDialogListener)
                    .setNegativeButton("No", ratingDialogListener)
                    .show();
        }
        catch(Exception ex){
            ex.printStackTrace();
            EditorDialogs.showToast(context,"Error in askForRating : "+ex.toString());
        }
    }

    /**
     * The animation is loaded from resources, but its duration is overridden to 80 ms on each
     * call.
     */
    public void shakeMainFab(){
        final Animation shake = AnimationUtils.loadAnimation(fab.getContext(), R.anim.shake);
        shake.setDuration(80);
        fab.startAnimation(shake);
    }

    /**
     * Only request code 111 is handled. On success the chosen image becomes the background of
     * fullSizeImage, the frame loses its own background and padding, and the quote gets a
     * translucent dark backing so it stays readable over a photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri imageUri = data.getData();
                    InputStream imageStream = getContentResolver().openInputStream(imageUri);
                    Drawable selectedImage = Drawable.createFromStream(imageStream, null);
                    imageStream.close();
                    frameImageEditorWrapper.setBackgroundResource(0);
                    frameImageEditorWrapper.setPadding(0,0,0,0);
                    fullSizeImage.setBackground(selectedImage);
                    quoteTextView.setBackgroundColor(Color.parseColor("#44222222"));
                } catch (IOException ex) {
                    ex.printStackTrace();
                    EditorDialogs.showToast(this, "Exception in Quotes Editor Choose From gallery : " + ex.getMessage());
                }
            } else {
                EditorDialogs.showToast(this, "You haven't picked Image");
            }
        }
    }

    /**
     * Each back press closes one thing, in order: the drawer, the about popup, the daily alerts
     * popup, the font popup, the image chooser. Only when none is open does the exit dialog
     * appear.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
        else{
            if(EditorDialogs.aboutUsPopup != null){
                EditorDialogs.aboutUsPopup.dismiss();
                EditorDialogs.aboutUsPopup = null;
            }
            else if(EditorDialogs.dailyAlertsPopup != null){
                EditorDialogs.dailyAlertsPopup.dismiss();
                EditorDialogs.dailyAlertsPopup = null;
            }
            else if(textAsStylePopup != null){
                textAsStylePopup.dismiss();
                textAsStylePopup = null;
            }
            else if(imageChooserPopup != null){
                imageChooserPopup.dismiss();
                imageChooserPopup = null;
            }
            else{
                showExitDialog(this);
            }
        }
    }

    /**
     * Order matters: every view field is found before setupMode, since setupMode and
     * applyModeTheme use them without null checks. Ads and analytics setup failures are caught, so
     * the editor still opens without them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_editor);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        try{
            AudienceNetworkAds.initialize(this);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        try{
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        catch(Exception ex){
            ex.printStackTrace();
            EditorDialogs.showToast(this,"Exception in Quotes Editor Analytics init : "+ex.getMessage());
        }

        quoteTextView=findViewById(R.id.quotesText);
        fullSizeImage=findViewById(R.id.full_size_image);
        quotesIcon=findViewById(R.id.quotesIcon);
        capsIcon=findViewById(R.id.capsIcon);
        bgndColorIcon=findViewById(R.id.bgndColorIcon);
        textColorIcon=findViewById(R.id.textColorIcon);
        fontIcon=findViewById(R.id.fontIcon);

        fab_wq=findViewById(R.id.fabWriteQuote);
        fab_wq.setOnClickListener(new WriteOwnQuoteClickListener(this));

        fab_s = findViewById(R.id.fabSave);
        fab_s.setOnClickListener(new SaveQuoteClickListener(this));

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new ShareQuoteClickListener(this));

        fab_ta = findViewById(R.id.fabTextAlign);
        fab_ta.setOnClickListener(new TextAlignClickListener(this));


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The small tag shrinks the short app name in the toolbar title.
        setTitle(Html.fromHtml("<small>"+getString(R.string.app_name_short)+"</small>"));

        setupMode();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.quotes_editor, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (interstitialAd !=null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items still pass to super, which returns false for ids it does not know.
        int id = item.getItemId();

        if (id == R.id.options_share) {
            ReferralHandler.referApp(this);
        }
        else if (id == R.id.options_rateus) {
            showRatingDialog(this);
        }
        else if (id == R.id.options_dailyalerts) {
            EditorDialogs.showDailyAlertsPopup(this, this.findViewById(R.id.dailyalerts_wrapper),QuotesHome.appContext);
        }
        else if (id == R.id.options_moreapps) {
            ReferralHandler.showMoreApps(this);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 1 matches the storage request in saveOrShareImage. Only index 0 is checked,
     * which is READ_EXTERNAL_STORAGE because of the order in storagePermissions. An empty
     * grantResults, as when the request is cancelled, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The frame is captured again here, since the bitmap from the first attempt
                    // was not kept.
                    saveOrShareImage(captureFrame(),false,fab_s);
                }
                else {
                    EditorDialogs.showLongToast(this,"Save Image requires storage permission");

                }
            }
        }
    }

    /**
     * Runs after each successful save. It asks for a rating first, then for more apps outside a
     * first visit, then loads an interstitial on roughly one save in four. Each isXAsked check
     * marks its flag, so each prompt appears at most once per install.
     */
    public final void showPostSavePrompts() {
        if(!isRatingAsked()){
            showRatingDialog(this);
        }
        else if(!firstNormalMode && !firstExtremeMode && !isMoreAppsAsked()){
            showMoreAppsDialog(this);
        }
        else if(isRandomPromptDue()){
            loadInterstitialAd();
        }
    }

    public boolean isRandomPromptDue() {
        Random r = new Random();
        int cntr = r.nextInt(4);
        // nextInt(4) yields 0 to 3, so the check passes in about one call in four and never on a
        // first visit.
        return !(this.firstNormalMode || this.firstExtremeMode) && cntr==3;
    }

    /**
     * Returns the stored flag and sets it to true when it was false. So the first call returns
     * false and every later call returns true, and the caller must show its prompt right after a
     * false result. commit writes synchronously, so the flag persists before the dialog shows.
     */
    public final boolean isMoreAppsAsked() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        boolean moreAppsAsked = prefs.getBoolean("MoreAppsAsked", false);
        if(!moreAppsAsked){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("MoreAppsAsked",true);
            editor.commit();
        }
        return moreAppsAsked;
    }

    public final boolean isRatingAsked() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        boolean ratingAsked = prefs.getBoolean("RatingAsked", false);
        if(!ratingAsked){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("RatingAsked",true);
            editor.commit();
        }
        return ratingAsked;
    }

    public final boolean isAlertAsked() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        boolean alertAsked = prefs.getBoolean("AlertAsked", false);
        if(!alertAsked){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("AlertAsked",true);
            editor.commit();
        }
        return alertAsked;
    }

    /**
     * An inner class, so it reads and writes the activity's quote fields and counters directly.
     * result starts as the error text, doInBackground returns either the response body or
     * errorMsg, and onPostExecute treats errorMsg as failure and falls back to asset quotes.
     */
    private class QuoteFetchTask extends AsyncTask<Object, Void, Object>{
        public String result = "Error fetching quotes, kindly try again after a short time";
        public String errorMsg=result;
        public java.net.URL url;
        @Override
        public void onPreExecute() {
            quoteTextView.setText(liLoadingQuotes);
        }

        @Override
        public Object doInBackground(Object... arg0) {
            StringBuffer strbuff = new StringBuffer();
            try
            {
                // The single argument is the URL string built by codesToString in
                // fetchQuoteFromNetwork.
                url = new java.net.URL(arg0[0].toString());
                // Initialize a new http url connection
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                // Connecting waits at most 30 seconds before throwing, which the catches below
                // turn into errorMsg.
                conn.setConnectTimeout(30000);
                // Lines are joined without separators, so the JSON body becomes one string;
                // try-with-resources closes the reader and the finally block disconnects.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String strbuffInline = null;
                    while ((strbuffInline = br.readLine()) != null){
                        strbuff.append(strbuffInline);
                    }
                }
                finally {
                    conn.disconnect();
                }
                result = strbuff.toString();
            }
            catch (UnknownHostException ex){
                ex.printStackTrace();
                result=errorMsg;
            }
            catch (Exception ex){
                ex.printStackTrace();
                result=errorMsg;
            }
            return result;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
        @Override
        public void onPostExecute(Object result) {
            try{
                // Requiring more than 2 characters rejects a body such as "{}" before JSON
                // parsing.
                if(result!=null && result.toString().length()>2 && !result.toString().equalsIgnoreCase(errorMsg)){
                    // A missing "content" or "author" key throws JSONException, which the outer
                    // catch turns into an asset quote.
                    String quotes=new JSONObject(result.toString()).getString("content");
                    String authors=new JSONObject(result.toString()).getString("author");
                    if(!currentQuote.equalsIgnoreCase(liLoadingQuotes)){
                        previousQuote=currentQuote;
                    }
                    currentQuote=quotes;
                    // An author string of one character or less is left off, so the quote shows
                    // without the " - " line.
                    if(authors!=null && authors.length()>1){
                        currentQuote+="\n\n - "+authors;
                    }

                    String toShow=currentQuote;
                    if(allCaps){
                        toShow=toShow.toUpperCase();
                        quoteTextView.setText(toShow);
                    }
                    else{
                        quoteTextView.setText(toShow);
                    }

                    // Same prompt chain as pickRandomQuote, driven by interstitialCounter and
                    // checking firstNormalMode before the more-apps prompt; the counter rises only
                    // on successful fetches.
                    if(interstitialCounter>1 && !isAlertAsked()){
                        EditorDialogs.showDailyAlertsPopup(QuotesEditor.this, findViewById(R.id.dailyalerts_wrapper),QuotesHome.appContext);
                    }
                    else if(interstitialCounter>2 && !isRatingAsked()){
                        showRatingDialog(QuotesEditor.this);
                    }
                    else if(interstitialCounter>4 && !firstNormalMode && !isMoreAppsAsked()){
                        showMoreAppsDialog(QuotesEditor.this);
                    }
                    else if(interstitialCounter>1 && interstitialCounter%2==0 && shouldShowInterstitial()){
                        loadInterstitialAd();
                    }
                    else if(interstitialCounter>1 && interstitialCounter%2==1){
                        shakeMainFab();
                    }
                    interstitialCounter++;
                }
                else{
                    // Fall back to the bundled quotes
                    showExtremeQuote();
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
                showExtremeQuote();
            }
        }
    }
}
