/*
 * Ad listener that Loading attaches to each interstitial it creates. When the ad reports that it
 * has loaded, the isLoaded check passes and the ad is shown over the loading screen.
 */
package lormelix.app;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class LoadingInterstitialListener extends AdListener {

	final Loading loading;
	final InterstitialAd interstitial;

	LoadingInterstitialListener(Loading loading, InterstitialAd interstitial) {
		this.loading = loading;
		this.interstitial = interstitial;
	}

	@Override
	public void onAdLoaded() {

		if (interstitial.isLoaded()) interstitial.show();
	}

}
