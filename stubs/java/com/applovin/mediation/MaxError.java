package com.applovin.mediation;

// Stand-in for the AppLovin MAX SDK (an ad service, not served here): why an ad did not load.
public interface MaxError {
    String getMessage();
}
