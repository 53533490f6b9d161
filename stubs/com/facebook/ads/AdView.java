// Stand-in for Facebook's Audience Network SDK (not served here): a banner that only shows its network's name.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Facebook banner");
    }

    public void loadAd() {
    }
}
