/*
 * Loads flight-status data through two server calls in a row and opens the flight-status screen
 * with both replies. startRequest sends the current "process" extra to ApiRequestTask. For the
 * first reply ("flightStatus"), onResult checks that it parses as JSON, replaces extras with a
 * follow-up request carrying that reply, and calls startRequest again. The second reply
 * ("flightStatusNewest") is checked the same way, and both replies are passed on. Error display
 * and the retry and back buttons work as in Loading.
 */
package lormelix.app;

import lormelix.app.network.ApiRequestTask;
import lormelix.app.network.ResultListener;
import lormelix.app.booking.BookingState;
import lormelix.app.flightstatus.Main;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingOutAPI extends Activity implements ResultListener {
	
	/**
	 * Replaced after the first reply, so a retry from the second step sends only
	 * "flightStatusNewest" again and reuses the stored first reply instead of fetching it again.
	 */
	Bundle extras;
	
	/**
	 * Used here only through tickEveryFourth, when deciding whether to show an interstitial.
	 */
	private BookingState bookingState = BookingState.getInstance();

	private TextView titleText;
	private TextView bodyText;
	private View progressView;
	private Button tryAgainButton;
	private Button comeBackButton;
	
	private void bindClickListeners() {
		
		tryAgainButton.setOnClickListener(new LoadingOutRetryClickListener(this));
		comeBackButton.setOnClickListener(new LoadingOutComeBackClickListener(this));
	}
	
	private void showMessage(String title, String text) {
		
		titleText.setText(title);
		bodyText.setText(text);
	}

	/**
	 * Only the process name is sent, with no parameters. The follow-up request keeps the first
	 * request's message and spinner and never shows a second interstitial. Any other process ends
	 * in fatal error #206 and sends no request.
	 */
	private void startRequest() {

		String processType = extras.getString("process");
		
		if (processType.equals("flightStatus")) {
			
			showMessage("Chargement ...", "Récupération de la liste des vols en cours.");
			
			showInterstitial(false);
			
		} else if (processType.equals("flightStatusNewest")) {
			
			// Follow-up request: keep the current message
			
		} else {
			
			showFatalError("Erreur #206", "Une erreur d'aiguillage est survenue.");
			
			return;
		}

		ApiRequestTask apiCall = new ApiRequestTask(getApplicationContext());
		apiCall.listener = this;
		apiCall.execute(new String[] { processType });
	}
	
	/**
	 * Called only with false here, so bookingState.tickEveryFourth() alone decides whether the ad
	 * notice is appended and an interstitial is loaded.
	 */
	private void showInterstitial(boolean forceDisplay) {
		
		if (forceDisplay || bookingState.tickEveryFourth()) {
			
			bodyText.append("\n\n(Une fenêtre de publicité va s'ouvrir,\nveuillez la fermer pour continuer)");
			
			InterstitialAd interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id_interstitlel));

			interstitial.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build());
			
			interstitial.setAdListener(new LoadingOutInterstitialListener(this, interstitial));
		}
	}
	
	private void showRetryError(String title, String details) {
		
		showMessage(title, details);
		
		progressView.setVisibility(View.GONE);
		tryAgainButton.setVisibility(View.VISIBLE);
		comeBackButton.setVisibility(View.VISIBLE);
	}

	private void showFatalError(String title, String details) {
		
		showMessage(title, details);
		
		progressView.setVisibility(View.GONE);
		comeBackButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Unlike in Loading, replies are only checked to parse as a JSON object. There is no status or
	 * data unwrapping, and the raw text is passed on. A reply that fails to parse gives a
	 * retryable #204.
	 */
	@Override
	public void onResult(String requestProcess, String responseText) {

		if (responseText.equals("nonet")) { // No Internet connection
			
			showRetryError("Erreur #201", "Aucune connexion Internet n'a été détectée.");
			
			return;
			
		} else if (responseText.equals("empty")) { // Empty response
			
			showRetryError("Erreur #208", "Aucune réponse n'a été obtenue. Veuillez vérifier votre connexion Internet.");

			return;
		}
		
		if (requestProcess.equals("flightStatus")) {
			
			try {
				
				new JSONObject(responseText);
				
			} catch (JSONException e) { // Bad data (server's fault)
				
				showRetryError("Erreur #204", "Un problème est survenu avec les données reçues. Merci de réessayer.");
				
				return;
			}

			// Example: first reply R1 becomes extras {process=flightStatusNewest, oldest=R1}.
			// startRequest then sends the second request, whose reply R2 is handled by the branch
			// below.
			extras = new Bundle();
			extras.putString("process", "flightStatusNewest");
			extras.putString("oldest", responseText);
			
			startRequest();
			
		} else if (requestProcess.equals("flightStatusNewest")) {
			
			try {
				
				new JSONObject(responseText);
				
			} catch (JSONException e) { // Bad data (server's fault)
				
				showRetryError("Erreur #204", "Un problème est survenu avec les données reçues. Merci de réessayer.");
				
				return;
			}
			
			// The first reply, stored as "oldest", goes out as flightstatus_oldest. The second
			// reply goes out as flightstatus_newest.
			Bundle bundle = new Bundle();
			bundle.putString("flightstatus_oldest", extras.getString("oldest"));
			bundle.putString("flightstatus_newest", responseText);
			
			// As in Loading, RESULT_FIRST_USER reaches a caller that started this activity for a
			// result.
			setResult(RESULT_FIRST_USER);
			
			Intent intent = new Intent(this, Main.class);
			intent.putExtras(bundle);
			startActivity(intent);
			
			finish();
			
		} else {
			
			showFatalError("Erreur #207", "Un résultat inattendu a été reçu.");
			
			return;
		}
	}

	/**
	 * The views must be assigned before bindClickListeners and startRequest use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		
		extras = getIntent().getExtras();
		
		titleText = (TextView) findViewById(R.id.loadingTitle);
		bodyText = (TextView) findViewById(R.id.loadingText);
		
		progressView = findViewById(R.id.progress_view);

		tryAgainButton = (Button) findViewById(R.id.tryagain);
		comeBackButton = (Button) findViewById(R.id.comeback);
		
		bindClickListeners();
		startRequest();
		
		AdView adView = (AdView) findViewById(R.id.adView);
        
        adView.loadAd(new AdRequest.Builder().build());
	}
}
