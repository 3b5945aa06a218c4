/*
 * Main screen activity. It sets up the toolbar, navigation drawer, referral button and two mode
 * buttons. It records first and later launches in activity preferences to decide when to offer a
 * home shortcut and when to show the daily alerts popup. Notification data arrives two ways: as
 * launch extras, handled by a runnable posted from onCreate, or as SEND broadcasts caught by a
 * receiver that lives from onResume to onPause. handleNotificationIntent turns the extras into
 * either a generic popup or a click on the extreme mode button.
 */
package com.lorvario.motivationalquotes;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.quotes.editor.EditorDialogs;
import app.quotes.editor.ExtremeModeClickListener;
import app.quotes.editor.GenericNotificationPopup;
import app.quotes.editor.HomeBroadcastReceiver;
import app.quotes.editor.HomeIntentRunnable;
import app.quotes.editor.NormalModeClickListener;
import app.quotes.editor.RatingDialogListener;
import app.quotes.editor.ReferralButtonListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.Set;

public class QuotesHome extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Stays null if getInstance throws in onCreate; logSelectContent then fails inside its own try
     * block and shows a toast.
     */
    public FirebaseAnalytics analytics;
    /**
     * Static reference to the latest created instance, assigned in onCreate.
     */
    public static Context appContext;
    /**
     * Both buttons stay null until onCreate looks them up, just before setupButtonListeners
     * attaches their listeners.
     */
    public Button normalButton = null;
    public Button extremeButton = null;
    public String normalMode = "normal";
    public String extremeMode = "extreme";
    public boolean isFirstRun = false;
    public String modeChosenKey = "modeChoosen";
    public String referAppKey = "referAppBySnickBar";
    /**
     * Replaced by a new receiver on each onResume and unregistered in onPause.
     */
    public BroadcastReceiver notificationReceiver = null;
    /**
     * Compared against the notAction extra; a value of "6" opens the extreme mode.
     */
    public String dailyQuoteActionCode = "6";

    @Override
    public void onBackPressed() {
        // Each back press closes only one layer, in this order: drawer, about-us popup, daily
        // alerts popup, then BackPressHandler.handle().
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            PopupWindow aboutUsPopup = EditorDialogs.aboutUsPopup;
            if (aboutUsPopup != null) {
                aboutUsPopup.dismiss();
                // Clearing the static reference makes the next press move on to the next layer
                // instead of dismissing the same popup again.
                EditorDialogs.aboutUsPopup = null;
            } else {
                PopupWindow dailyAlertsPopup = EditorDialogs.dailyAlertsPopup;
                if (dailyAlertsPopup != null) {
                    dailyAlertsPopup.dismiss();
                    EditorDialogs.dailyAlertsPopup = null;
                } else {
                    BackPressHandler.handle();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme is set before super.onCreate and setContentView so the inflated views pick it up.
        setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        appContext = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            // Obtain the FirebaseAnalytics instance.
            analytics = FirebaseAnalytics.getInstance(this);

        } catch (Exception e) {
            e.printStackTrace();
            String exceptionMsg = "Exception in Quotes Home Analytics init : " + e.getMessage();
            EditorDialogs.showToast(this, exceptionMsg);
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new ReferralButtonListener(this));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        // ranBefore is false only on the very first launch and is written as true right away. For
        // example, on launch one isFirstRun is true; on every later launch it is false.
        boolean ranBefore = settings.getBoolean("RanBefore", false);
        if (!ranBefore) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("RanBefore", true);
            // commit writes synchronously, so the flag is stored before the shortcut broadcast
            // below.
            editor.commit();
        }
        this.isFirstRun = !ranBefore;
        if (this.isFirstRun) {
            // First launch: ask the launcher for a home screen shortcut
            try {
                Intent shortcutIntent = new Intent(getApplicationContext(), QuotesHome.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                Intent addIntent = new Intent();
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getText(R.string.app_name).toString());
                Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                // Asks the launcher not to add a second copy if a shortcut already exists.
                addIntent.putExtra("duplicate", false);
                getApplicationContext().sendBroadcast(addIntent);
            } catch (Exception e) {
                e.printStackTrace();
                String exceptionMsg = "Exception in Quotes Home add Shortcut : " + e.getMessage();
                EditorDialogs.showToast(this, exceptionMsg);
            }
        }
        // The daily alerts popup is never shown on the first launch. On the second launch
        // AlertAsked is still false, so it is set and the popup shows. From the third launch on,
        // the flag is true and nothing shows.
        if (!this.isFirstRun) {
            settings = getPreferences(MODE_PRIVATE);
            boolean alertAskedBefore = settings.getBoolean("AlertAsked", false);
            if (!alertAskedBefore) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("AlertAsked", true);
                editor.commit();
            }
            if (!alertAskedBefore) {
                EditorDialogs.showDailyAlertsPopup(this, findViewById(R.id.dailyalerts_wrapper), this);
            }
        }
        this.normalButton = findViewById(R.id.normalBtn);
        this.extremeButton = findViewById(R.id.extremeBtn);
        setTitle(Html.fromHtml("<small>" + getString(R.string.app_name_short) + "</small>"));
        // Must follow the two findViewById calls above; otherwise the buttons are null and no
        // listeners get attached.
        setupButtonListeners();
        try {
            if (getIntent().getExtras() != null) {
                View layout = findViewById(R.id.drawer_layout);
                // Posting queues HomeIntentRunnable on the layout's message queue, so it runs
                // after onCreate has finished and the button listeners are in place.
                layout.post(new HomeIntentRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            String exceptionMsg = "Error in handling Notification : " + e.toString();
            EditorDialogs.showToast(this, exceptionMsg);
        }

    }

    /**
     * Errors are reported through the passed context rather than this activity. Both answer
     * buttons share dialogClickListener.
     */
    public void showRatingDialog(final Context currContext) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(currContext);
            String title = getResources().getString(R.string.ratingDialogTitle);
            String msg = getResources().getString(R.string.ratingDialogMsg);
            builder.setTitle(title).setMessage(msg).setPositiveButton("Yes, I like \u2764", this.dialogClickListener).setNegativeButton("No", this.dialogClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
            String exceptionMsg = "Error in askForRating : " + e.toString();
            EditorDialogs.showToast(currContext, exceptionMsg);
        }
    }

    /**
     * Initialised when the activity object is constructed, before onCreate, with this activity as
     * its argument.
     */
    public DialogInterface.OnClickListener dialogClickListener = new RatingDialogListener(this);

    /**
     * Logs a select_content analytics event with the three given values as its item_id, item_name
     * and content_type parameters.
     */
    public void logSelectContent(String itemId, String itemName, String contentType){
        try {
            Bundle params = new Bundle();
            params.putString("item_id", itemId);
            params.putString("item_name", itemName);
            params.putString("content_type", contentType);
            analytics.logEvent("select_content", params);
        } catch (Exception e) {
            e.printStackTrace();
            String exceptionMsg = "Error in Analytics in Quotes Home for : " + itemId + " : " + e.toString();
            EditorDialogs.showToast(this, exceptionMsg);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Unmatched ids fall through and only close the drawer.
        if (id == R.id.nav_share) {
            ReferralHandler.referApp(QuotesHome.this);
        } else if (id == R.id.nav_writeus) {
            String feedbackEmailGreeting = EditorDialogs.feedbackGreeting;
            EditorDialogs.showCenteredLongToast(QuotesHome.this, "Opening Mailer..");
            EditorDialogs.sendFeedbackEmail(EditorDialogs.feedbackSubject, feedbackEmailGreeting, QuotesHome.this);
        } else if (id == R.id.nav_rateus) {
            showRatingDialog(QuotesHome.this);
        } else if (id == R.id.nav_moreapps) {
            ReferralHandler.showMoreApps(QuotesHome.this);
        } else if (id == R.id.nav_notificationalert) {
            EditorDialogs.showDailyAlertsPopup(this, findViewById(R.id.dailyalerts_wrapper), this);
        } else if (id == R.id.nav_aboutus) {
            EditorDialogs.showAboutUsPopup(this, findViewById(R.id.aboutus_wrapper));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled and shows it as selected.
        return true;
    }

    public void handleNotificationIntent(Intent intent){
        try {
            Bundle bundle = intent.getExtras();
            // Defaults to "0" so a bundle without notAction leads to neither branch below. Text
            // fields missing from the bundle stay empty strings.
            String actionCode = "0";
            if (bundle != null) {
                String mainHeadKey = "mainHeadToNotify";
                String subHeadKey = "subHeadToNotify";
                String imgKey = "imgToNotify";
                String mainMsgKey = "mainMsgToNotify";
                String linkKey = "linkToNotify";
                String tipsKey = "tipsToNotify";
                String actionCoderKey = "notAction";
                Set<String> keys = bundle.keySet();
                String mainHeadFetched = "";
                String subHeadFetched = "";
                String imgUrlFetched = "";
                String mainMsgFetched = "";
                String linkFetched = "";
                String tipsFetched = "";
                Iterator<String> it = keys.iterator();
                while (it.hasNext()) {
                    String foundKey = it.next();
                    // Each known key copies its extra into the matching local; keys not listed
                    // here, such as the contest ones, are ignored.
                    if (foundKey.equals(actionCoderKey)) {
                        actionCode = intent.getStringExtra(foundKey);
                    } else if (foundKey.equals(mainHeadKey)) {
                        mainHeadFetched = intent.getStringExtra(foundKey);
                    } else if (foundKey.equals(subHeadKey)) {
                        subHeadFetched = intent.getStringExtra(foundKey);
                    } else if (foundKey.equals(imgKey)) {
                        imgUrlFetched = intent.getStringExtra(foundKey);
                    } else if (foundKey.equals(mainMsgKey)) {
                        mainMsgFetched = intent.getStringExtra(foundKey);
                    } else if (foundKey.equals(linkKey)) {
                        linkFetched = intent.getStringExtra(foundKey);
                    } else if (foundKey.equals(tipsKey)) {
                        tipsFetched = intent.getStringExtra(foundKey);
                    }
                }
                // Example: notAction "4" shows the generic popup filled from the six fetched
                // fields; "6" shows a toast and clicks the extreme button; any other code does
                // nothing.
                if (actionCode.equals("4")) {
                    EditorDialogs.showLongToast(this, "Dear User, Check this out!!");
                    View wrapper = findViewById(R.id.notification_genmsg_wrapper);
                    final GenericNotificationPopup genericNotificationPopup = new GenericNotificationPopup();
                    genericNotificationPopup.showGenericNotification(QuotesHome.this, wrapper, mainHeadFetched, subHeadFetched, imgUrlFetched, mainMsgFetched, linkFetched, tipsFetched);
                } else if (actionCode.equals(dailyQuoteActionCode)) {
                    EditorDialogs.showToast(this, "Quote for Today..");
                    // performClick runs ExtremeModeClickListener, which setupButtonListeners
                    // attached in onCreate.
                    extremeButton.performClick();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String exceptionMsg = "Error in Notification Popup from Quotes Home : " + e.toString();
            EditorDialogs.showToast(this, exceptionMsg);
        }
    }

    public void setupButtonListeners() {
        try {
            // An exception here, for example from a button missing in the layout, is only printed
            // and leaves the listeners unattached.
            normalButton.setOnClickListener(new NormalModeClickListener(this));
            extremeButton.setOnClickListener(new ExtremeModeClickListener(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.options_share) {
            ReferralHandler.referApp(QuotesHome.this);
        } else if (id == R.id.options_rateus) {
            showRatingDialog(QuotesHome.this);
        } else if (id == R.id.options_dailyalerts) {
            EditorDialogs.showDailyAlertsPopup(this, findViewById(R.id.dailyalerts_wrapper), this);
        } else if (id == R.id.options_moreapps) {
            ReferralHandler.showMoreApps(QuotesHome.this);
        }
        // The superclass result is returned for both matched and unmatched items.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so notification broadcasts reach this screen
        // only while it is in the foreground.
        unregisterReceiver(this.notificationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // Matches the android.intent.action.SEND broadcast sent by MyFirebaseMessagingService.
        filter.addAction(Intent.ACTION_SEND);
        notificationReceiver = new HomeBroadcastReceiver(this);
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
        ContextCompat.registerReceiver(this, notificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
