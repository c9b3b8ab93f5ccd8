/*
 * Ad listener that LoadingOutAPI attaches to each interstitial it creates. Once loading completes
 * and isLoaded confirms it, the ad is shown over the loading screen.
 */
package lormelix.app;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class LoadingOutInterstitialListener extends AdListener {

	final LoadingOutAPI loadingOut;
	final InterstitialAd interstitial;

	LoadingOutInterstitialListener(LoadingOutAPI loadingOut, InterstitialAd interstitial) {
		this.loadingOut = loadingOut;
		this.interstitial = interstitial;
	}

	@Override
	public void onAdLoaded() {

		if (interstitial.isLoaded()) interstitial.show();
	}

}
