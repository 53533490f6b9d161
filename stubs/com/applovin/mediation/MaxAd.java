// Stand-in for the AppLovin MAX SDK (not served here).
package com.applovin.mediation;

public interface MaxAd {
}
