/*
 * Wraps AdMob for one screen. loadInterAd fetches an interstitial into a field, interShow shows it
 * and calls the caller back when it closes, and bannerShow appends a banner to a layout. The
 * constructor loads nothing, so an interShow before any loadInterAd just calls back and starts the
 * first load. The context is cast to Activity when showing, so it must be one.
 */
package notifier.bluetooth.notification.smartwatchs.Ads;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import notifier.bluetooth.notification.smartwatchs.App;

/**
 * AdMob banner and interstitial, with the unit IDs from the remote config.
 */
public class AdsAdmob {

    public interface FinishAd {
        void finishedAd();
    }

    private final Context context;
    private InterstitialAd interstitialAd;

    public AdsAdmob(Context context) {
        this.context = context;
    }

    public void loadInterAd() {
        InterstitialAd.load(context, App.interadmob1, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Kept until interShow takes it. If a load never succeeds, the field stays null
                // and interShow goes straight to the callback.
                interstitialAd = ad;
            }
        });
    }

    /**
     * Calls finishedAd once the interstitial has closed, or at once when none is loaded, and loads
     * the next one.
     */
    public void interShow(final FinishAd finishAd) {
        if (interstitialAd == null) {
            loadInterAd();
            finishAd.finishedAd();
            return;
        }
        // On close, the next ad is requested before control goes back to the caller.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadInterAd();
                finishAd.finishedAd();
            }
        });
        interstitialAd.show((Activity) context);
        // Cleared at once, so a second call before the next load completes takes the no-ad path
        // instead of showing the used ad again.
        interstitialAd = null;
    }

    public void bannerShow(RelativeLayout container) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(App.banneradmob1);
        // Added beside any views the container already holds; loading starts after it is attached.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
