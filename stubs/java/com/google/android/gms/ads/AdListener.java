/*
 * Stand-in for the ads library's AdListener: onAdLoaded() is called once an ad has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
