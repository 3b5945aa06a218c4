/*
 * Shows an interstitial ad as soon as it finishes loading. It ignores every other ad event,
 * including errors, display, dismissal, clicks and impressions.
 */
package app.quotes.editor;

import com.lorvario.motivationalquotes.QuotesEditor;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdShower implements InterstitialAdListener {

    public final QuotesEditor editor;

    public InterstitialAdShower(QuotesEditor quotesEditor) {
        editor = quotesEditor;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Gets the ad through the editor's static accessor rather than the Ad argument. A failed
        // load never reaches this method, so nothing is shown then.
        QuotesEditor.getInterstitialAd(editor).show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
