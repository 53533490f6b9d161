/*
 * Wraps AppLovin MAX. createInterstitialAd builds one interstitial that reloads itself each time
 * it is hidden. ShowMaxInterstitielAd shows it only if ready and never tells the caller when it
 * closes, so the caller's flow goes on at once. createInterstitialAd must run first, and the
 * context must be an Activity.
 */
package notifier.bluetooth.notification.smartwatchs.Ads;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import notifier.bluetooth.notification.smartwatchs.App;

/**
 * AppLovin MAX banner and interstitial, with the unit IDs from App.
 */
public class MaxAds {

    private final Context context;
    private MaxInterstitialAd interstitialAd;

    public MaxAds(Context context) {
        this.context = context;
    }

    public void createInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(App.interMax, (Activity) context);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdHidden(MaxAd ad) {
                // The same ad object is reused; only its content is loaded again.
                interstitialAd.loadAd();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial only when one is ready; the next one loads after it closes.
     */
    public void ShowMaxInterstitielAd() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    public void createBannerAd(RelativeLayout container) {
        MaxAdView adView = new MaxAdView(App.bannerMax, context);
        container.addView(adView);
        adView.loadAd();
    }
}
