package com.applovin.mediation;

// Stand-in for the AppLovin MAX SDK (an ad service, not served here): a loaded ad.
public interface MaxAd {
}
