/*
 * Robolectric tests of QuotesEditor's rules. Each test launches the editor in "extreme" mode and
 * drives it through its views, popups and package-visible members. They cover code-line decoding,
 * the no-repeat quote order, the one-time alert and rating prompts, picks after every quote was
 * shown, persisted asked flags, fling limits, own quotes with caps, the fallback after a failed
 * fetch and where the watermark lands. Static popups and the home context are reset before each
 * test because they outlive one activity.
 */
package com.lorvario.motivationalquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.quotes.editor.EditorDialogs;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotesEditorRulesTest {

    @Before
    public void resetStatics() {
        // The popups are static and survive from test to test, so a leftover one would break the
        // null checks below.
        EditorDialogs.aboutUsPopup = null;
        EditorDialogs.dailyAlertsPopup = null;
        QuotesHome.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void codeLinesDecodeOrGiveNull() {
        QuotesEditor e = launch();
        // Space-separated decimal codes become text plus a trailing newline, so 72 and 105 give
        // "Hi\n".
        assertEquals("Hi\n", e.parseCodeLine("72 105"));
        assertNull(e.parseCodeLine(""));
        // A doubled space, an empty line or a non-number makes the whole line null rather than
        // partly decoded.
        assertNull(e.parseCodeLine("72  105"));
        assertNull(e.parseCodeLine("72 x"));
        // codesToString adds no newline, and an empty array gives the empty string.
        assertEquals("", QuotesEditor.codesToString(new int[]{}));
        assertEquals("Hi", QuotesEditor.codesToString(new int[]{72, 105}));
    }

    @Test
    public void quotesNeverRepeatAndPromptsComeOnce() {
        QuotesEditor e = launch();
        // n is the number of lines in the bundled quotes asset, taken as the quote count.
        int n = e.readQuotesFromAsset().toString().split("\n").length;
        Set<String> seen = new HashSet<>();
        seen.add(shown());
        // The setup showed quote 0; the other n - 1 follow without a repeat.
        for (int k = 1; k < n; k++) {
            e.quotesIcon.performClick();
            assertTrue(seen.add(shown()));
            // The alerts popup appears only after the second click, and the rating dialog from the
            // third click on, once in total.
            assertEquals(k == 2, EditorDialogs.dailyAlertsPopup != null);
            assertEquals(k < 3 ? 0 : 1, ratingDialogs());
            EditorDialogs.dismissDailyAlertsPopup();
        }
        // A fresh editor reads the stored flags, so neither prompt shows in its first three
        // clicks, and the count stays 1 from the earlier dialog.
        QuotesEditor again = launch();
        for (int k = 1; k < 4; k++) {
            again.quotesIcon.performClick();
        }
        assertNull(EditorDialogs.dailyAlertsPopup);
        assertEquals(1, ratingDialogs());
    }

    @Test
    public void picksGoOnAfterEveryQuoteWasShown() throws Exception {
        QuotesEditor e = launch();
        int n = e.readQuotesFromAsset().toString().split("\n").length;
        e.counter = -3 * n; // no prompts, so the picks may run off the main thread
        FutureTask<Void> picks = new FutureTask<>(() -> {
            // Twice n picks goes past the point where every quote was shown once, and each pick
            // must still carry an author line.
            for (int k = 0; k < 2 * n; k++) {
                assertTrue(e.pickRandomQuote().contains("\n\n - "));
            }
            return null;
        });
        Thread picker = new Thread(picks);
        picker.setDaemon(true);
        picker.start();
        // A pick that loops for ever fails here instead of hanging the run.
        picks.get(60, TimeUnit.SECONDS);
    }

    @Test
    public void askedFlagsAreTestAndSetAndPersist() {
        QuotesEditor e = launch();
        // Each getter returns the old flag and then sets it, so the first call gives false and the
        // second gives true.
        assertFalse(e.isRatingAsked());
        assertFalse(e.isMoreAppsAsked());
        assertFalse(e.isAlertAsked());
        assertTrue(e.isRatingAsked());
        assertTrue(e.isMoreAppsAsked());
        assertTrue(e.isAlertAsked());
        // A new activity reads true, so the flags are stored beyond one instance.
        QuotesEditor again = launch();
        assertTrue(again.isRatingAsked());
        assertTrue(again.isMoreAppsAsked());
        assertTrue(again.isAlertAsked());
    }

    @Test
    public void onlyLongFastHorizontalFlingsChangeTheQuote() {
        QuotesEditor e = launch();
        String before = shown();
        // Too short (80 px), too slow (2 s) and too steep (200 px down) each leave the quote,
        // while 150 px in 100 ms changes it.
        fling(e, -80, 0, 100);
        fling(e, -150, 0, 2000);
        fling(e, -120, -200, 100);
        assertTrue(before.equals(shown()));
        fling(e, -150, 0, 100);
        assertFalse(before.equals(shown()));
    }

    @Test
    public void ownQuoteGetsAuthorLineAndKeepsItsCase() {
        QuotesEditor e = launch();
        String old = e.currentQuote;
        // An own quote is shown as quote, blank line, dash and author, and the quote before it
        // becomes previousQuote.
        addOwnQuote(e, "Q", "A");
        assertEquals("Q\n\n - A", shown());
        assertTrue(old.equals(e.previousQuote));
        // With caps on, the view shows upper case while currentQuote keeps the typed case, and an
        // empty author adds no author line.
        e.capsIcon.performClick();
        addOwnQuote(e, "be bold", "");
        assertEquals("BE BOLD", shown());
        assertEquals("be bold", e.currentQuote);
        assertEquals("Q\n\n - A", e.previousQuote);
    }

    @Test
    public void failedFetchFallsBackToBundledQuotes() throws Exception {
        QuotesEditor e = launch();
        // QuoteFetchTask is a private inner class, so reflection builds it with the editor as its
        // outer instance and calls onPostExecute directly, with no network involved.
        Constructor<?> c = Class.forName(QuotesEditor.class.getName() + "$QuoteFetchTask")
                .getDeclaredConstructor(QuotesEditor.class);
        c.setAccessible(true);
        Object task = c.newInstance(e);
        Field error = task.getClass().getDeclaredField("errorMsg");
        error.setAccessible(true);
        Method post = task.getClass().getDeclaredMethod("onPostExecute", Object.class);
        post.setAccessible(true);
        // The task's own error message and a body that is not JSON must each replace the quote
        // with a bundled one that has an author line.
        for (Object body : new Object[]{error.get(task), "<html>"}) {
            String before = shown();
            post.invoke(task, body);
            assertFalse(before.equals(shown()));
            assertTrue(shown().contains("\n\n - "));
        }
        String previous = e.currentQuote;
        // A JSON body with content and author is shown in the same quote-and-author form.
        post.invoke(task, "{\"content\":\"C\",\"author\":\"Al\"}");
        assertEquals("C\n\n - Al", shown());
        assertTrue(previous.equals(e.previousQuote));
    }

    @Test
    public void watermarkLeavesInputAloneAndMarksBottomRight() {
        QuotesEditor e = launch();
        Bitmap in = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        in.eraseColor(Color.BLUE);
        Bitmap copy = in.copy(Bitmap.Config.ARGB_8888, false);
        // The mark goes onto a new bitmap; the input must stay unrecycled and unchanged pixel for
        // pixel.
        Bitmap out = e.addWatermark(e.getResources(), in);
        assertFalse(in.isRecycled());
        assertTrue(in.sameAs(copy));
        assertNotSame(in, out);
        assertEquals(400, out.getWidth());
        assertEquals(400, out.getHeight());
        // The 200x60 logo scaled by 0.35 lands at (220, 239)-(290, 260) in a 400x400 image.
        int marked = 0;
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // The allowed box is the logo rectangle widened by 4 px on each side to tolerate
                // its edge pixels.
                boolean inMark = x >= 216 && x < 294 && y >= 235 && y < 264;
                if (out.getPixel(x, y) != Color.BLUE) {
                    assertTrue(x + "," + y, inMark);
                    marked++;
                }
            }
        }
        // More than 100 changed pixels shows that a mark was drawn, not only that nothing landed
        // outside the box.
        assertTrue(marked > 100);
    }

    private static QuotesEditor launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Every test runs the editor with the mode extra set to "extreme", under the key taken
        // from the string resource.
        Intent i = new Intent(app, QuotesEditor.class)
                .putExtra(app.getString(R.string.key_mode_choosen), "extreme");
        // setup drives the activity through its lifecycle up to resume, and visible shows the
        // window so that clicks and touches reach its views.
        return Robolectric.buildActivity(QuotesEditor.class, i).setup().visible().get();
    }

    private static String shown() {
        // quoteTextView is a static field, read here without an editor instance.
        return QuotesEditor.quoteTextView.getText().toString();
    }

    private static long ratingDialogs() {
        String title = RuntimeEnvironment.getApplication().getString(R.string.ratingDialogTitle);
        // Counts every AlertDialog shown so far with the rating title, dismissed or not, so the
        // count tells how often the prompt appeared.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && title.contentEquals(shadowOf((AlertDialog) d).getTitle())).count();
    }

    private static void fling(QuotesEditor e, float dx, float dy, long ms) {
        View v = e.frameImageEditorWrapper;
        // Events are 10 ms apart, so 100 ms gives 10 events; with dx -150 each step moves 15 px
        // and the last one is the UP at the full offset.
        int steps = (int) (ms / 10);
        long t0 = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 300, 300, 0));
        for (int s = 1; s <= steps; s++) {
            // Advancing the main looper's clock by the same 10 ms keeps the event times in step
            // with the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + s * 10L, s == steps ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, 300 + dx * s / steps, 300 + dy * s / steps, 0));
        }
        // The extra second lets work posted during the gesture run before the caller checks the
        // quote.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void addOwnQuote(QuotesEditor e, String quote, String author) {
        e.showOwnQuotePopup();
        // The popup is read from the editor's field, so showOwnQuotePopup must have set it.
        View popup = e.ownQuotePopup.getContentView();
        ((EditText) popup.findViewById(R.id.ownquotes_quoteuserinput)).setText(quote);
        ((EditText) popup.findViewById(R.id.ownquotes_authoruserinput)).setText(author);
        // Clicking the add button reads both inputs, as set just above.
        popup.findViewById(R.id.ownquotesaddquotebutton).performClick();
    }
}
