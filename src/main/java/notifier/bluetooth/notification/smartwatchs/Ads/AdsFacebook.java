/*
 * Wraps Audience Network in the same way as the AdMob wrapper, except that the constructor starts
 * the first interstitial load and each load builds a fresh ad object with its own listener. The
 * callback given to interShow is kept in a field because the listener, set at load time, only
 * reads it when the ad closes.
 */
package notifier.bluetooth.notification.smartwatchs.Ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import notifier.bluetooth.notification.smartwatchs.App;

/**
 * Audience Network banner and interstitial, with the placement IDs from App.
 */
public class AdsFacebook {

    public interface FinishAd {
        void finishedAd();
    }

    private final Context context;
    private InterstitialAd interstitialAd;
    private FinishAd finishAd;

    public AdsFacebook(Context context) {
        this.context = context;
        loadInterAd();
    }

    private void loadInterAd() {
        // Replaces any earlier ad object, so the not-loaded branch of interShow drops a
        // still-pending ad and starts over.
        interstitialAd = new InterstitialAd(context, App.interfacebook);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadInterAd();
                finishAd.finishedAd();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Calls finishedAd once the interstitial has closed, or at once when none is loaded, and loads
     * the next one.
     */
    public void interShow(FinishAd finishAd) {
        if (!interstitialAd.isAdLoaded()) {
            loadInterAd();
            finishAd.finishedAd();
            return;
        }
        // Must be stored before show(), since the dismissal callback reads this field.
        this.finishAd = finishAd;
        interstitialAd.show();
    }

    public void bannerShow(RelativeLayout container) {
        AdView adView = new AdView(context, App.bannerfacebook, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }
}
