/*
 * Static helpers shared by the editor's listeners: two popups held in static fields, toast
 * shortcuts, a feedback mail intent, a URL opener, and a toggle for a messaging topic
 * subscription. Each show method builds its popup only while its field is null. The matching
 * dismiss method dismisses the popup and clears the field. So a popup can be shown again only
 * after its field has been reset.
 */
package app.quotes.editor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvario.motivationalquotes.R;
import com.google.firebase.messaging.FirebaseMessaging;

public class EditorDialogs {

    public static void showAboutUsPopup(final Context context, View view) {
        try {
            // While the field holds a popup, further calls do nothing. Repeated taps therefore
            // never stack a second copy.
            if (aboutUsPopup == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The given view is passed only as the parent for layout parameters. With
                // attachToRoot false, the layout stays detached until the PopupWindow shows it.
                View popupView = inflater.inflate(R.layout.popup_aboutus, (ViewGroup) view, false);
                aboutUsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The popup is shown before its links are wired. If a lookup below fails, the
                // catch dismisses this already visible popup and clears the field.
                aboutUsPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                TextView aboutUsMailLink = popupView.findViewById(R.id.aboutusmailidlink);

                aboutUsMailLink.setClickable(true);
                // ORing in the underline flag keeps the existing paint flags and only adds
                // underlining. The same pattern makes each following text item look like a link.
                aboutUsMailLink.setPaintFlags(aboutUsMailLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                aboutUsMailLink.setOnClickListener(new MailerClickListener(context));

                TextView writeToUsLink = popupView.findViewById(R.id.write_to_maya_link_fromaboutus);
                writeToUsLink.setClickable(true);
                writeToUsLink.setPaintFlags(writeToUsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                writeToUsLink.setOnClickListener(new FeedbackMailClickListener(context));

                TextView aboutUsPrivacyPolicyLink = popupView.findViewById(R.id.aboutusprivacypolicylink);

                aboutUsPrivacyPolicyLink.setClickable(true);
                aboutUsPrivacyPolicyLink.setPaintFlags(aboutUsPrivacyPolicyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                aboutUsPrivacyPolicyLink.setOnClickListener(new PrivacyPolicyClickListener(context));

                TextView aboutUsPSStdLink = popupView.findViewById(R.id.aboutuspslink);

                aboutUsPSStdLink.setClickable(true);
                aboutUsPSStdLink.setPaintFlags(aboutUsPSStdLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                aboutUsPSStdLink.setOnClickListener(new RateAppClickListener(context));

                TextView aboutUsOtherAppsLink = popupView.findViewById(R.id.aboutusotherappslink);

                aboutUsOtherAppsLink.setClickable(true);
                aboutUsOtherAppsLink.setPaintFlags(aboutUsOtherAppsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                aboutUsOtherAppsLink.setOnClickListener(new MoreAppsClickListener(context));

                Button aboutUspdisposebutton = popupView.findViewById(R.id.aboutusdisposebutton);
                aboutUspdisposebutton.setOnClickListener(new DismissClickListener());

                Button aboutUsSharereferral = popupView.findViewById(R.id.aboutus_refer_app);
                aboutUsSharereferral.setOnClickListener(new ReferAppClickListener(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
            String exception = e.toString();
            // Any failure ends here, for example an id missing from the layout that leads to a
            // NullPointerException. The message is toasted, and the half-built popup is dismissed
            // so the next call rebuilds it.
            showToast(context, "Error in About Us Popup : " + exception);
            dismissAboutUsPopup();
        }
    }

    public static void showDailyAlertsPopup(final Context context, View view, Context savedSettingsContext) {
        try {
            // Uses the same build-once rule as the about-us popup, keyed on its own field.
            if (dailyAlertsPopup == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.popup_daily_alerts, (ViewGroup) view, false);
                dailyAlertsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dailyAlertsPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                RadioGroup radioGroup = popupView.findViewById(R.id.radio_group_alerts);

                Button dismissPopup = popupView.findViewById(R.id.button_dailyalerts_close);
                // The close button gets the same radio group and settings context as the save
                // button's listener, so both act on the group's current state.
                dismissPopup.setOnClickListener(new RadioSelectionClickListener(radioGroup, savedSettingsContext));

                Button daily_alerts_save_button = popupView.findViewById(R.id.dailyalertssavebutton);
                daily_alerts_save_button.setOnClickListener(new RadioSelectionApplyListener(radioGroup, savedSettingsContext));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the about-us popup, failures here are only logged, with no toast, before the
            // popup is dismissed and its field cleared.
            dismissDailyAlertsPopup();
        }
    }

    /**
     * Opens a chooser for a mail to the fixed feedback address, with body as its text. If no
     * app can handle it, a toast is shown instead of throwing.
     */
    public static void sendFeedbackEmail(String subject, String body, Context context) {
        // ACTION_SENDTO with a bare mailto: URI restricts the offer to apps that handle mail. The
        // recipient travels in EXTRA_EMAIL rather than in the URI.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("message/rfc822");
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@quotes.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        try {
            // Wrapping the intent in a chooser asks the user to pick a mail app each time rather
            // than using a saved default.
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when no popup is stored. Otherwise it dismisses the popup and clears the field,
     * so showDailyAlertsPopup builds a fresh one next time.
     */
    public static void dismissDailyAlertsPopup() {
        if (dailyAlertsPopup != null) {
            dailyAlertsPopup.dismiss();
            dailyAlertsPopup = null;
        }
    }

    /**
     * Shows a long toast in the middle of the screen rather than at the default bottom position.
     */
    public static void showCenteredLongToast(Context context, String message) {
        Toast mastToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        mastToast.setGravity(Gravity.CENTER, 0, 0);
        mastToast.show();
    }

    public static void dismissAboutUsPopup() {
        if (aboutUsPopup != null) {
            aboutUsPopup.dismiss();
            aboutUsPopup = null;
        }
    }

    /**
     * Short-duration counterpart of showCenteredLongToast, also centred.
     */
    public static void showCenteredToast(Context context, String message) {
        Toast mastToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        mastToast.setGravity(Gravity.CENTER, 0, 0);
        mastToast.show();
    }

    /**
     * Plain wrappers around Toast.makeText at the default position. The listeners use them for
     * errors and warnings.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW. Any failure, such as no app for the
     * scheme, is toasted instead of thrown to the caller.
     */
    public static void openUrl(String url, Context context) {
        try {
            Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
            openUrlIntent.setData(Uri.parse(url));
            context.startActivity(openUrlIntent);
        } catch (Exception e) {
            e.printStackTrace();
            String exception = e.toString();
            Toast.makeText(context, "Error in redirectFromPopup : " + exception, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the radio_daily_once id subscribes to the topic, and any other id unsubscribes.
     * Listeners are attached for success only, so a failed request gives no feedback here.
     */
    public static void updateDailyAlertSubscription(int selectedId, Context savedSettingsContext) {

        if (selectedId == R.id.radio_daily_once) {
            FirebaseMessaging.getInstance().subscribeToTopic(dailyAlertsTopic)
                    .addOnSuccessListener(new SettingsSavedListener(savedSettingsContext));
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(dailyAlertsTopic)
                    .addOnSuccessListener(new NotificationOffListener(savedSettingsContext));
        }
    }

    /**
     * Subject and opening line for feedback mails. EditorRatingDialogListener joins the greeting
     * with a prompt to build the body.
     */
    public static String feedbackSubject = "To, Motivational Quotes";

    public static String feedbackGreeting = "Hi Motivational Quotes, \n";

    /**
     * Both subscribe and unsubscribe use this name. Changing it would leave existing subscriptions
     * under the old name.
     */
    public static String dailyAlertsTopic = "QuotesDailyAlerts";

    /**
     * Holds the popup that is currently shown. Null means the next show call builds a new one.
     */
    public static PopupWindow dailyAlertsPopup = null;

    public static PopupWindow aboutUsPopup = null;
}
