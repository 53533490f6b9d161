/*
 * Second instruction screen that leads to MainActivity while showing an ad chosen by the remotely
 * loaded App.adscontrole string. onCreate creates the ad helpers, starts loading the AdMob and MAX
 * interstitials up front, and wires the button. With "admob" the interstitial is shown first, and
 * MainActivity starts only once its callback fires; with any other value MainActivity starts at
 * once and InterAds picks the network. The helpers are held in static fields, so a newer instance
 * of this activity replaces those of an older one.
 */
package notifier.bluetooth.notification.smartwatchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;

import notifier.bluetooth.notification.smartwatchs.Ads.AdsAdmob;
import notifier.bluetooth.notification.smartwatchs.Ads.AdsFacebook;
import notifier.bluetooth.notification.smartwatchs.Ads.CPads;
import notifier.bluetooth.notification.smartwatchs.Ads.MaxAds;

public class HowToUse2 extends AppCompatActivity {

    static AdsAdmob adsAdmob;
    static AdsFacebook adsFacebook ;
    static CPads cPads;
    static MaxAds maxAds;
    static MaxAdView adView;
    static RelativeLayout container;
    /**
     * Counts facebook interstitial calls across every InterAds call for the life of the process;
     * nothing here resets it.
     */
    public static int interFlag =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use2);

        Button btnmain = findViewById(R.id.btnmain);
        cPads = new CPads(this);
        container = findViewById(R.id.container);
        adsAdmob = new AdsAdmob(this);
        adsFacebook = new AdsFacebook(this);
        adsAdmob.loadInterAd();

        maxAds = new MaxAds(this);
        maxAds.createInterstitialAd();

        btnmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match ignores case, so "AdMob" also works; if the config has not arrived
                // yet, adscontrole is still empty and the else branch runs.
                if (App.adscontrole.equalsIgnoreCase("admob")){
                    adsAdmob.interShow(new AdsAdmob.FinishAd() {
                        @Override
                        public void finishedAd() {
                            Intent intent = new Intent(HowToUse2.this, MainActivity.class);
                            startActivity(intent);
                        }
                    });
                }else{
                // MainActivity is started before InterAds runs, so this navigation does not wait
                // for any ad to finish.
                Intent intent = new Intent(HowToUse2.this, MainActivity.class);
                startActivity(intent);
                InterAds(container, adsAdmob, cPads , adsFacebook ,maxAds , HowToUse2.this);
            }}
        });

    }

    /**
     * Shows one ad according to App.adscontrole: "cpa" places a banner in container, "facebook"
     * shows an interstitial, and "max" or any other value, including the empty default, shows the
     * MAX interstitial.
     */
    public static void InterAds(RelativeLayout container, AdsAdmob adsAdmob,
                                CPads cPads, AdsFacebook adsFacebook, MaxAds maxAds, Context context) {
        if (App.adscontrole.equalsIgnoreCase("cpa")) {
            cPads.bannerShow(container);
        } else if (App.adscontrole.equalsIgnoreCase("facebook")) {
            // Each case from 0 to 24 shows the interstitial and increments interFlag, so the first
            // 25 facebook calls each show an ad. From 25 on, no case matches, so nothing is shown
            // and the counter stops growing; for example, the 26th call finds interFlag at 25 and
            // does nothing.
            switch (interFlag) {
                case 0: case 5:case 10: case 15: case 20:

                    adsFacebook.interShow(new AdsFacebook.FinishAd() {
                        @Override
                        public void finishedAd() {


                        }
                    });
                    interFlag ++;
                    break;
                case 1: case 6: case 11: case 16: case 21:

                    adsFacebook.interShow(new AdsFacebook.FinishAd() {
                        @Override
                        public void finishedAd() {


                        }
                    });
                    interFlag ++;
                    break;
                case 2: case 7: case 12: case 17: case 22:

                    adsFacebook.interShow(new AdsFacebook.FinishAd() {
                        @Override
                        public void finishedAd() {


                        }
                    });
                    interFlag ++;
                    break;
                case 3: case 8: case 13: case 18: case 23:

                    adsFacebook.interShow(new AdsFacebook.FinishAd() {
                        @Override
                        public void finishedAd() {


                        }
                    });
                    interFlag ++;
                    break;
                case 4: case 9: case 14: case 19: case 24:


                    adsFacebook.interShow(new AdsFacebook.FinishAd() {
                        @Override
                        public void finishedAd() {


                        }
                    });
                    interFlag ++;
                    break;

            }
        } else  if (App.adscontrole.equalsIgnoreCase("max")){
            maxAds.ShowMaxInterstitielAd();
        } else {
            maxAds.ShowMaxInterstitielAd();
        }


    }


}
