// Stand-in for Google's ads SDK (an ad service, not rebuilt here): told when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
