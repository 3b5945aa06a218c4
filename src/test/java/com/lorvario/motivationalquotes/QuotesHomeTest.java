/*
 * Drives the home activity under Robolectric: first-run shortcut and daily-alerts offer, the two
 * mode buttons opening the editor, sharing, drawer and options menus, daily-alert topic
 * subscription, About us links, back handling and push-notification extras. launch builds the
 * activity with an optional intent and advances the main looper 100 ms so short delayed work has
 * run. Popups are found by scanning every attached window root for a view id, so a closed popup
 * shows up as a null result. next() unwraps chooser intents to reach the intent actually sent.
 * reset clears the static popups and the messaging topics before each test.
 */
package com.lorvario.motivationalquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

import app.quotes.editor.EditorDialogs;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotesHomeTest {
    /**
     * Expected data strings of the store page and of the developer's app list.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lorvario.motivationalquotes";
    private static final String MORE_APPS = "https://play.google.com/store/apps/developer?id=Lorvario";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        EditorDialogs.aboutUsPopup = null;
        EditorDialogs.dailyAlertsPopup = null;
        // Subscription checks read this topics collection, so it must start empty in each test.
        FirebaseMessaging.getInstance().topics.clear();
    }

    private static QuotesHome launch(Intent intent) {
        QuotesHome home = Robolectric.buildActivity(QuotesHome.class, intent).setup().visible().get();
        // Runs main-looper work scheduled within the next 100 ms of fake time, such as delayed
        // startup popups.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first match; throws IndexOutOfBoundsException if none exists.
     */
    private static View find(View parent, CharSequence text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        parent.findViewsWithText(found, text, flags);
        return found.get(0);
    }

    private static View toggle(QuotesHome home) {
        return find(home.findViewById(R.id.toolbar), home.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    }

    /**
     * Opens the drawer, then clicks the row whose text equals the title.
     */
    private static void nav(QuotesHome home, String title) {
        toggle(home).performClick();
        find(home.findViewById(R.id.nav_view), title, View.FIND_VIEWS_WITH_TEXT).performClick();
        idle();
    }

    private static void option(QuotesHome home, int id) {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Checks every attached window root, so a popup shown twice would appear as two entries.
     */
    private static List<View> windows(int id) {
        List<View> found = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(id) != null) {
                found.add(root.findViewById(id));
            }
        }
        return found;
    }

    /**
     * Returns the first matching view or null when no window holds the id.
     */
    private static View window(int id) {
        return windows(id).isEmpty() ? null : windows(id).get(0);
    }

    /**
     * Application-level started activities are read; a chooser is unwrapped to its EXTRA_INTENT,
     * and null comes back when nothing was started.
     */
    private Intent next() {
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) {
            return started.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return started;
    }

    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * A feedback mail must be a mailto intent to the expected recipient whose body contains the
     * given text.
     */
    private void assertMail(String body) {
        Intent mail = next();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("feedback@quotes.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(body));
    }

    @Test
    public void launchAsksShortcutThenOffersDailyAlertsOnce() {
        QuotesHome first = launch(null);
        // The first launch records RanBefore and broadcasts an install-shortcut request pointing
        // back at QuotesHome, but offers no daily alerts.
        assertTrue(first.getPreferences(0).getBoolean("RanBefore", false));
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Motivational Quotes", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(QuotesHome.class.getName(), target.getComponent().getClassName());
        assertNull(EditorDialogs.dailyAlertsPopup);
        // The second launch shows the daily alerts popup; once dismissed, a third launch shows
        // none and no further shortcut broadcast is sent.
        launch(null);
        assertTrue(EditorDialogs.dailyAlertsPopup.isShowing());
        EditorDialogs.dismissDailyAlertsPopup();
        launch(null);
        assertNull(EditorDialogs.dailyAlertsPopup);
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    private void assertModeOpensEditor(int button, String mode) {
        launch(null).findViewById(button).performClick();
        Intent editor = next();
        assertEquals(QuotesEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(mode, editor.getStringExtra(app.getString(R.string.key_mode_choosen)));
        // The first analytics log entry must be a select_content event carrying the id for the
        // chosen mode.
        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(logged.contains("select_content") && logged.contains("id_mode_" + mode));
    }

    @Test
    public void normalButtonOpensNormalEditor() {
        assertModeOpensEditor(R.id.normalBtn, "normal");
    }

    @Test
    public void extremeButtonOpensExtremeEditor() {
        assertModeOpensEditor(R.id.extremeBtn, "extreme");
    }

    @Test
    public void fabSharesReferralTextToPickedApp() throws Exception {
        // A fake activity that accepts plain-text ACTION_SEND becomes item 0 in the "Share via"
        // dialog, so picking it sends the referral text to that package.
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, filter);
        launch(null).findViewById(R.id.fab).performClick();
        assertEquals("Share via", dialogTitle());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent shared = next();
        assertEquals("com.example.chat", shared.getPackage());
        assertEquals(app.getString(R.string.referraltext), shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerAndOptionsMenus() {
        QuotesHome home = launch(null);
        nav(home, "Share app");
        assertEquals("Share via", dialogTitle());
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        nav(home, "Write to us");
        assertMail(EditorDialogs.feedbackGreeting);
        nav(home, "Rate us");
        // Accepting the rating opens the store page; declining opens a feedback mail asking what
        // to improve.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE, next().getDataString());
        nav(home, "Rate us");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertMail("You need to improve on");
        nav(home, "More apps");
        assertEquals(MORE_APPS, next().getDataString());
        option(home, R.id.options_share);
        assertEquals("Share via", dialogTitle());
        option(home, R.id.options_rateus);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE, next().getDataString());
        option(home, R.id.options_moreapps);
        assertEquals(MORE_APPS, next().getDataString());
    }

    @Test
    public void dailyAlertsSubscribeOrUnsubscribe() {
        QuotesHome home = launch(null);
        nav(home, "Daily alerts");
        View popup = EditorDialogs.dailyAlertsPopup.getContentView();
        popup.findViewById(R.id.dailyalertssavebutton).performClick();
        // Saving subscribes to the daily alerts topic, shows the toast and closes the popup
        // window.
        assertTrue(FirebaseMessaging.getInstance().topics.contains(EditorDialogs.dailyAlertsTopic));
        assertEquals("Settings Saved Successfully..", ShadowToast.getTextOfLatestToast());
        assertNull(window(R.id.dailyalerts_wrapper));
        nav(home, "Daily alerts");
        popup = EditorDialogs.dailyAlertsPopup.getContentView();
        // With alerts switched off, the close button alone unsubscribes, shows the off toast and
        // clears the static reference.
        popup.findViewById(R.id.radio_alerts_off).performClick();
        popup.findViewById(R.id.button_dailyalerts_close).performClick();
        assertFalse(FirebaseMessaging.getInstance().topics.contains(EditorDialogs.dailyAlertsTopic));
        assertEquals("Turned Off Notification..", ShadowToast.getTextOfLatestToast());
        assertNull(EditorDialogs.dailyAlertsPopup);
        // A view of the screen as the parent: the popup keeps its own layout and shows.
        EditorDialogs.showDailyAlertsPopup(home, (View) home.findViewById(R.id.normalBtn).getParent(), home);
        // With the screen view passed as the parent, the popup shows again.
        assertTrue(EditorDialogs.dailyAlertsPopup.isShowing());
    }

    /**
     * Every About us link must close the popup and clear its static reference as well as acting.
     */
    private void tapAboutUs(QuotesHome home, int link) {
        nav(home, "About us");
        PopupWindow popup = EditorDialogs.aboutUsPopup;
        popup.getContentView().findViewById(link).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertNull(EditorDialogs.aboutUsPopup);
    }

    @Test
    public void aboutUsLinksActAndClosePopup() {
        QuotesHome home = launch(null);
        tapAboutUs(home, R.id.aboutusmailidlink);
        assertMail(EditorDialogs.feedbackGreeting);
        tapAboutUs(home, R.id.write_to_maya_link_fromaboutus);
        assertMail(EditorDialogs.feedbackGreeting);
        tapAboutUs(home, R.id.aboutusprivacypolicylink);
        assertEquals(app.getString(R.string.privacypolicylink), next().getDataString());
        tapAboutUs(home, R.id.aboutuspslink);
        assertEquals(STORE, next().getDataString());
        tapAboutUs(home, R.id.aboutusotherappslink);
        assertEquals(MORE_APPS, next().getDataString());
        tapAboutUs(home, R.id.aboutus_refer_app);
        assertEquals("Share via", dialogTitle());
        tapAboutUs(home, R.id.aboutusdisposebutton);
        // The dispose button starts nothing.
        assertNull(next());
        EditorDialogs.showAboutUsPopup(home, (View) home.findViewById(R.id.normalBtn).getParent());
        assertTrue(EditorDialogs.aboutUsPopup.isShowing());
    }

    @Test
    public void backClosesDrawerThenPopupsThenLeaves() {
        QuotesHome home = launch(null);
        nav(home, "About us");
        option(home, R.id.options_dailyalerts);
        toggle(home).performClick();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        PopupWindow about = EditorDialogs.aboutUsPopup;
        PopupWindow daily = EditorDialogs.dailyAlertsPopup;
        // Back closes the drawer first, then About us (opened first), then daily alerts, and a
        // fourth press finishes the activity without an exit dialog.
        home.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(about.isShowing() && daily.isShowing());
        home.onBackPressed();
        assertFalse(about.isShowing());
        assertTrue(daily.isShowing());
        home.onBackPressed();
        assertFalse(daily.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void pushDataOpensPopupOrQuoteForToday() throws Exception {
        // A 4x4 PNG in a temp file serves as the notification image URL.
        File icon = File.createTempFile("icon", ".png");
        icon.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String link = "https://quotes.example/news";
        // notAction "4" opens the general message popup filled from the head, message, tips and
        // link extras; with no subhead extra that view stays GONE.
        Intent push = new Intent(app, QuotesHome.class).putExtra("notAction", "4").putExtra("mainHeadToNotify", "Head")
                .putExtra("mainMsgToNotify", "Message").putExtra("tipsToNotify", "Tips").putExtra("linkToNotify", link)
                .putExtra("imgToNotify", icon.toURI().toString());
        launch(push);
        View popup = window(R.id.notification_genmsg_wrapper);
        int[] ids = {R.id.notification_genmsg_mainhead, R.id.notification_genmsg_mainmsg, R.id.notification_genmsg_tips, R.id.notification_genmsg_link};
        String[] texts = {"Head", "Message", "Tips", link};
        for (int i = 0; i < ids.length; i++) {
            TextView view = popup.findViewById(ids[i]);
            assertTrue(view.isShown());
            assertEquals(texts[i], view.getText().toString());
        }
        assertEquals(View.GONE, popup.findViewById(R.id.notification_genmsg_subhead).getVisibility());
        View loader = popup.findViewById(R.id.notification_genmsg_img_loader);
        // The image loads off the main thread, so this waits up to ten seconds for the loader to
        // hide.
        for (int i = 0; i < 200 && loader.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.GONE, loader.getVisibility());
        assertNotNull(((ImageView) popup.findViewById(R.id.notification_genmsg_img)).getDrawable());
        popup.findViewById(R.id.notification_genmsg_link).performClick();
        assertEquals(link, next().getDataString());
        popup.findViewById(R.id.button_genmsg_close).performClick();
        assertNull(window(R.id.notification_genmsg_wrapper));

        // A broadcast with the same action to this package reopens the popup while the activity
        // runs; notAction "6" opens the editor in extreme mode.
        app.sendBroadcast(new Intent(Intent.ACTION_SEND).setPackage(app.getPackageName()).putExtra("notAction", "4"));
        idle();
        window(R.id.notification_genmsg_disposebutton).performClick();
        assertNull(window(R.id.notification_genmsg_wrapper));
        app.sendBroadcast(new Intent(Intent.ACTION_SEND).setPackage(app.getPackageName()).putExtra("notAction", "6"));
        idle();
        Intent editor = next();
        assertEquals(QuotesEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals("extreme", editor.getStringExtra(app.getString(R.string.key_mode_choosen)));
    }

    @Test
    public void pushWithoutKnownActionDoesNothing() {
        QuotesHome home = launch(null);
        // No action, an unknown action, other extras without an action, and an int 4 in place of
        // the string "4": none may show the popup or start an activity.
        Intent[] pushes = {
                new Intent().putExtra("from", "server"),
                new Intent().putExtra("notAction", "9").putExtra("mainHeadToNotify", "Head"),
                new Intent().putExtra("mainHeadToNotify", "Head").putExtra("linkToNotify", "x"),
                new Intent().putExtra("notAction", 4)};
        for (Intent push : pushes) {
            home.handleNotificationIntent(push);
            idle();
            assertNull(window(R.id.notification_genmsg_wrapper));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void popupsShowOneAtATime() {
        QuotesHome home = launch(null);
        String[] rows = {"About us", "Daily alerts"};
        int[] ids = {R.id.aboutus_wrapper, R.id.dailyalerts_wrapper};
        // Opening the same popup twice must leave one window holding the same view as before.
        for (int i = 0; i < rows.length; i++) {
            nav(home, rows[i]);
            View first = window(ids[i]);
            nav(home, rows[i]);
            assertEquals(1, windows(ids[i]).size());
            assertEquals(first, window(ids[i]));
        }
    }
}
