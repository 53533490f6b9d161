// Stand-in for the AppLovin MAX SDK (not served here): a banner that only shows its network's name.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.TextView;

public class MaxAdView extends TextView {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        setText("MAX banner");
    }

    public void loadAd() {
    }
}
