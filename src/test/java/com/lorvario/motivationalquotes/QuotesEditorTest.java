/*
 * Drives the quote editor activity under Robolectric by clicking its icons, menus, popups and
 * floating buttons, then checks the shown quote, colours, gravity, saved files and started
 * intents. Each test opens the editor in "extreme" or "normal" mode through an intent extra. setUp
 * first clears the two static popups held by EditorDialogs so no test inherits them. The helpers
 * read the static quoteTextView and act on whatever popup menu or alert dialog Robolectric
 * recorded last, so the click that opens a menu or dialog must come before the helper that uses
 * it. Normal-mode tests call QuoteServer.route before opening the editor and poll until a server
 * quote replaces the loading text.
 */
package com.lorvario.motivationalquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.quotes.editor.EditorDialogs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import quoteserver.QuoteServer;

@RunWith(RobolectricTestRunner.class)
public class QuotesEditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The popups are static, so they outlive each activity and test; a leftover reference
        // would break checks such as the assertNull before the third quote is browsed.
        EditorDialogs.aboutUsPopup = null;
        EditorDialogs.dailyAlertsPopup = null;
        Robolectric.buildActivity(QuotesHome.class).setup();
    }

    /**
     * setup() runs create, start and resume, and visible() attaches the window so clicks reach
     * views and popups can show.
     */
    private QuotesEditor open(String mode) {
        Intent i = new Intent(app, QuotesEditor.class).putExtra(app.getString(R.string.key_mode_choosen), mode);
        return Robolectric.buildActivity(QuotesEditor.class, i).setup().visible().get();
    }

    /**
     * Reads the static view, not a field of a particular editor instance.
     */
    private static String quote() {
        return QuotesEditor.quoteTextView.getText().toString();
    }

    /**
     * Sends down, move and up at 0, 20 and 40 ms with y fixed at 100; for from 300 and to 50 the x
     * values are 300, 175 and 50, a leftward swipe.
     */
    private static void swipe(QuotesEditor e, float from, float to) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < 3; k++) {
            e.frameImageEditorWrapper.dispatchTouchEvent(MotionEvent.obtain(0, 20 * k, actions[k], from + (to - from) * k / 2, 100, 0));
        }
    }

    /**
     * Calls the listener directly with the item at that index, so the menu only has to have been
     * created by the preceding click.
     */
    private static void pick(int item) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
    }

    /**
     * Throws a NullPointerException if no alert dialog has been shown yet.
     */
    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /**
     * Idling the main looper after the click runs posted work, such as finishing the activity,
     * before the caller asserts.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the drawer toggle by its content description; get(0) throws if the toolbar has no such
     * button.
     */
    private static View drawerButton(QuotesEditor e) {
        ArrayList<View> found = new ArrayList<>();
        e.toolbar.findViewsWithText(found, e.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /**
     * Assumes the toolbar background is a plain ColorDrawable and throws ClassCastException
     * otherwise.
     */
    private static int toolbarColor(QuotesEditor e) {
        return ((ColorDrawable) e.toolbar.getBackground()).getColor();
    }

    /**
     * Polls up to 200 times, 50 ms apart (about ten seconds), idling the looper each time so the
     * response can reach the main thread.
     */
    private static void awaitServerQuote() throws InterruptedException {
        for (int i = 0; i < 200 && quote().equals("Loading Quotes..."); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String authors = "Mara Ellison|Tomas Reyna|Priya Vantari|Jonah Kerrick|Ada Lindqvist|Samir Okafor|Lena Marchetti|Owen Falkner";
        // The quote must be one line of text, a blank line, " - " and one of the eight author
        // names listed above.
        assertTrue(quote().matches("(?s)[^\n]+\n\n - (" + authors + ")"));
    }

    @Test
    public void extremeModeShowsBundledQuotesOnIconAndLeftSwipe() {
        QuotesEditor e = open("extreme");
        assertEquals(Color.RED, toolbarColor(e));
        // Collects the start quote, the one after the icon click and the one after a left swipe.
        List<String> shown = new ArrayList<>(Arrays.asList(quote()));
        e.quotesIcon.performClick();
        shown.add(quote());
        swipe(e, 300, 50);
        shown.add(quote());
        // The bundled text uses "~~~" between quote and author; swapping in the display separator
        // lets each shown quote be found, followed by a newline, inside it.
        String bundle = e.stringBuffer.toString().replace("~~~", "\n\n - ");
        for (String q : shown) {
            assertTrue(q.contains("\n\n - ") && bundle.contains(q + "\n"));
        }
        // Three distinct values prove that each action changed the quote.
        assertEquals(3, new HashSet<>(shown).size());
    }

    @Test
    public void normalModeFetchesServerQuotesOnStartIconAndLeftSwipe() throws Exception {
        QuoteServer.route();
        QuotesEditor e = open("normal");
        assertEquals(Color.parseColor("#26418f"), toolbarColor(e));
        awaitServerQuote();
        // The placeholder appears at once after the click, before any response arrives.
        e.quotesIcon.performClick();
        assertEquals("Loading Quotes...", quote());
        awaitServerQuote();
        swipe(e, 300, 50);
        assertEquals("Loading Quotes...", quote());
        awaitServerQuote();
    }

    @Test
    public void rightSwipeGoesBackOnce() {
        QuotesEditor e = open("extreme");
        // After one step forward, one right swipe returns to this quote and a second right swipe
        // leaves it unchanged.
        String first = quote();
        e.quotesIcon.performClick();
        swipe(e, 50, 300);
        assertEquals(first, quote());
        swipe(e, 50, 300);
        assertEquals(first, quote());
    }

    @Test
    public void capsIconTogglesUpperCase() {
        QuotesEditor e = open("extreme");
        String q = quote();
        e.capsIcon.performClick();
        assertEquals(q.toUpperCase(), quote());
        // The second click restores the exact original text, mixed case included, not a
        // lower-cased copy.
        e.capsIcon.performClick();
        assertEquals(q, quote());
    }

    @Test
    public void textColourPaletteSetsColourWarnsOnBackgroundColourAndCancels() {
        QuotesEditor e = open("extreme");
        e.textColorIcon.performClick();
        assertTrue(e.mColorChooser.z.isShowing());
        e.mColorChooser.A.getChildAt(3).performClick();
        assertEquals(0xfff44336, QuotesEditor.quoteTextView.getCurrentTextColor());
        assertFalse(e.mColorChooser.z.isShowing());
        e.bgndColorIcon.performClick();
        // Background menu item 1 followed by palette entry 0 gives the background the colour that
        // the text is then set to.
        pick(1);
        e.mColorChooser.A.getChildAt(0).performClick();
        e.textColorIcon.performClick();
        e.mColorChooser.A.getChildAt(0).performClick();
        // The clashing colour is still applied; the toast only warns.
        assertEquals(Color.BLACK, QuotesEditor.quoteTextView.getCurrentTextColor());
        assertEquals("Both Background and Text colors are same, Kindly change one", ShadowToast.getTextOfLatestToast());
        e.textColorIcon.performClick();
        e.mColorChooser.J.performClick();
        assertEquals("cancelled", ShadowToast.getTextOfLatestToast());
        // Cancelling leaves the colour chosen before it.
        assertEquals(Color.BLACK, QuotesEditor.quoteTextView.getCurrentTextColor());
    }

    @Test
    public void backgroundMenuSetsColourOrChosenImageOrGalleryImage() throws Exception {
        QuotesEditor e = open("extreme");
        e.bgndColorIcon.performClick();
        pick(1);
        e.mColorChooser.A.getChildAt(3).performClick();
        // The chosen colour ends up as the colour of a GradientDrawable background.
        assertEquals(0xfff44336, ((GradientDrawable) e.fullSizeImage.getBackground()).getColor().getDefaultColor());

        e.bgndColorIcon.performClick();
        pick(0);
        PopupWindow chooser = e.imageChooserPopup;
        GridView grid = chooser.getContentView().findViewById(R.id.imagechooser_gridview);
        // The chooser grid offers six bundled images; clicking position 2 with a null view
        // replaces the background with a bitmap and closes the chooser.
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 0);
        assertTrue(e.fullSizeImage.getBackground() instanceof BitmapDrawable);
        assertFalse(chooser.isShowing());

        e.bgndColorIcon.performClick();
        pick(0);
        chooser = e.imageChooserPopup;
        chooser.getContentView().findViewById(R.id.popup_imagechooser_gallery).performClick();
        // The gallery button must start an ACTION_PICK for any image type with request code 111.
        ShadowActivity.IntentForResult picker = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(111, picker.requestCode);
        // A bundled asset is copied to a cache file and returned as the picked result, so the
        // activity-result path has a real image to decode.
        File image = new File(app.getCacheDir(), "picked.jpg");
        Files.copy(app.getAssets().open("bgnds/b1.jpg"), image.toPath());
        Drawable before = e.fullSizeImage.getBackground();
        shadowOf(e).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertNotNull(e.fullSizeImage.getBackground());
        assertNotSame(before, e.fullSizeImage.getBackground());

        chooser.getContentView().findViewById(R.id.popup_imagechooser_close).performClick();
        assertFalse(chooser.isShowing());
    }

    @Test
    public void fontChooserListsFontsSetsTypefaceAndCloses() throws Exception {
        QuotesEditor e = open("extreme");
        e.fontIcon.performClick();
        PopupWindow popup = e.textAsStylePopup;
        ViewGroup rows = popup.getContentView().findViewById(R.id.text_asstyle_font_set_layout);
        // A heading, the default row, then one row per font
        assertEquals(2 + app.getAssets().list("fonts").length, rows.getChildCount());
        // Index 0 is the heading and 1 the default row, so index 3 is the second font; the assets
        // folder needs at least two fonts.
        TextView font = (TextView) rows.getChildAt(3);
        font.performClick();
        // The same Typeface object shown on the row must be applied to the quote.
        assertSame(font.getTypeface(), QuotesEditor.quoteTextView.getTypeface());
        assertFalse(popup.isShowing());
        e.fontIcon.performClick();
        popup = e.textAsStylePopup;
        popup.getContentView().findViewById(R.id.button_text_asstyle_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void ownQuoteIsShownEmptyIsRefusedCancelAndCloseDismiss() {
        QuotesEditor e = open("extreme");
        e.fab_wq.performClick();
        PopupWindow popup = e.ownQuotePopup;
        View v = popup.getContentView();
        ((EditText) v.findViewById(R.id.ownquotes_quoteuserinput)).setText("Q");
        ((EditText) v.findViewById(R.id.ownquotes_authoruserinput)).setText("A");
        v.findViewById(R.id.ownquotesaddquotebutton).performClick();
        // A typed quote and author are joined with a blank line and " - ", the same form as
        // bundled quotes.
        assertEquals("Q\n\n - A", quote());
        assertFalse(popup.isShowing());
        // Both the dispose and close controls are checked: an empty submission shows the "No Quote
        // Added" toast and keeps the popup open until that control closes it.
        for (int close : new int[] {R.id.ownquotesdisposebutton, R.id.button_ownquotes_close}) {
            e.fab_wq.performClick();
            popup = e.ownQuotePopup;
            popup.getContentView().findViewById(R.id.ownquotesaddquotebutton).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Quote Added"));
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(close).performClick();
            assertFalse(popup.isShowing());
        }
        assertEquals("Q\n\n - A", quote());
    }

    @Test
    public void alignMenuSetsGravity() {
        QuotesEditor e = open("extreme");
        // Menu items 0, 1 and 2 map to top, centre and bottom; walking from 2 down makes each step
        // change the gravity.
        int[] gravity = {Gravity.CENTER_HORIZONTAL | Gravity.TOP, Gravity.CENTER, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM};
        for (int item = 2; item >= 0; item--) {
            e.fab_ta.performClick();
            pick(item);
            assertEquals(gravity[item], QuotesEditor.quoteTextView.getGravity());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveStoresJpegInPicturesThenAsksForRating() throws Exception {
        QuotesEditor e = open("extreme");
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/MotivationalQuotes");
        e.fab_s.performClick();
        // The first save, at the runner's own SDK level, must produce exactly one real JPEG with a
        // .jpg name.
        List<File> jpgs = jpegs(folder, ".jpg");
        assertEquals(1, jpgs.size());
        // The default background is saved white, not black; the corner is away from the text.
        byte[] jpeg = Files.readAllBytes(jpgs.get(0).toPath());
        // Pixel (2,2) lies away from the text; luminance above 0.9 shows the default background
        // was saved white.
        int corner = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(2, 2);
        assertTrue(Color.luminance(corner) > 0.9f);
        assertEquals("Quote Image Saved Successfully to Pictures / MotivationalQuotes", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.ratingDialogTitle), dialogTitle());

        // SDK_INT is forced to 28 with write permission granted to drive the save down the branch
        // taken at that level, and the finally block restores it so later tests see the real
        // value.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            e.fab_s.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // That save must produce one .jpeg file whose path was passed to the media scanner.
        List<File> saved = jpegs(folder, ".jpeg");
        assertEquals(1, saved.size());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.get(0).getAbsolutePath()));
    }

    /**
     * Keeps files whose name ends with the suffix and whose first bytes are the JPEG
     * start-of-image marker 0xFF 0xD8, so .jpg and .jpeg files are counted apart; listFiles
     * returns null, and the loop throws, if the folder is missing.
     */
    private static List<File> jpegs(File folder, String suffix) throws Exception {
        List<File> found = new ArrayList<>();
        for (File f : folder.listFiles()) {
            byte[] head = Files.readAllBytes(f.toPath());
            if (f.getName().endsWith(suffix) && head.length > 2 && head[0] == (byte) 0xFF && head[1] == (byte) 0xD8) {
                found.add(f);
            }
        }
        return found;
    }

    @Test
    public void shareSendsCachedImageThroughFileProviderWithReferralText() throws Exception {
        QuotesEditor e = open("extreme");
        e.fab.performClick();
        // The started activity is a chooser; the real send intent is its EXTRA_INTENT.
        Intent send = shadowOf(e).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(app.getString(R.string.referraltext), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must go through the app's file provider under images/, and the matching
        // cache file must be non-empty.
        assertTrue(uri.toString(), uri.toString().startsWith("content://com.lorvario.motivationalquotes.fileprovider/images/"));
        assertTrue(new File(app.getCacheDir(), "images/" + uri.getLastPathSegment()).length() > 0);
    }

    @Test
    public void browsingOffersDailyAlertsOnThirdQuoteAndRatingOnFourth() {
        QuotesEditor e = open("extreme");
        // Counting the start quote, the second quote offers nothing, the third opens the daily
        // alerts popup without a dialog, and the fourth asks for a rating.
        e.quotesIcon.performClick();
        assertNull(EditorDialogs.dailyAlertsPopup);
        e.quotesIcon.performClick();
        assertTrue(EditorDialogs.dailyAlertsPopup.isShowing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        e.quotesIcon.performClick();
        assertEquals(app.getString(R.string.ratingDialogTitle), dialogTitle());
    }

    @Test
    public void backClosesDrawerThenEachPopupThenAsksBeforeLeaving() {
        QuotesEditor e = open("extreme");
        // Drawer rows 6 and 5 open the About us and Daily alerts popups, matching the array order
        // below.
        e.navigationView.getChildAt(6).performClick();
        e.navigationView.getChildAt(5).performClick();
        e.fontIcon.performClick();
        e.bgndColorIcon.performClick();
        pick(0);
        // Back must close the drawer first, then these popups one press each in this order, and
        // only then ask before leaving.
        PopupWindow[] popups = {EditorDialogs.aboutUsPopup, EditorDialogs.dailyAlertsPopup, e.textAsStylePopup, e.imageChooserPopup};
        drawerButton(e).performClick();
        DrawerLayout drawer = e.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        e.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        for (PopupWindow popup : popups) {
            assertTrue(popup.isShowing());
            e.onBackPressed();
            assertFalse(popup.isShowing());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        e.onBackPressed();
        assertEquals(app.getString(R.string.exitDialogTitle), dialogTitle());
        // The negative button keeps the activity; a second back press and the positive button
        // finish it.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(e.isFinishing());
        e.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(e.isFinishing());
    }

    @Test
    public void editorMenusShareRateMoreAppsDailyAlertsAndAboutUs() {
        QuotesEditor e = open("extreme");
        ShadowActivity activity = shadowOf(e);
        activity.clickMenuItem(R.id.options_share);
        assertEquals("Share via", dialogTitle());
        activity.clickMenuItem(R.id.options_rateus);
        assertEquals(app.getString(R.string.ratingDialogTitle), dialogTitle());
        // Accepting the rating dialog opens the store link.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.playstorelinkplain), activity.getNextStartedActivity().getDataString());
        activity.clickMenuItem(R.id.options_moreapps);
        Intent more = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(app.getString(R.string.moreappslink), more.getDataString());
        activity.clickMenuItem(R.id.options_dailyalerts);
        assertTrue(EditorDialogs.dailyAlertsPopup.isShowing());
        drawerButton(e).performClick();
        // The About us row shows its popup and closes the drawer.
        e.navigationView.getChildAt(6).performClick();
        assertTrue(EditorDialogs.aboutUsPopup.isShowing());
        assertFalse(((DrawerLayout) e.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
    }
}
