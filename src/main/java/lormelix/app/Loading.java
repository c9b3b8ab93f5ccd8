/*
 * Runs one server call for a booking step, a miles lookup or a deals search, chosen by the
 * "process" extra, and sends the reply on to the next screen. onCreate finds the views and wires
 * the retry and back buttons. startRequest then builds the parameters from BookingState or the
 * extras and hands them to ApiRequestTask, with this activity as the listener. onResult checks the
 * reply in stages and ends either on an error message in this screen or by starting the next
 * activity with the reply data as a string extra. Booking steps after the search need the session
 * id that the search reply stores in BookingState.
 */
package lormelix.app;

import lormelix.app.network.ApiRequestTask;
import lormelix.app.network.ResultListener;
import lormelix.app.booking.BookingState;
import lormelix.app.booking.Dates;
import lormelix.app.booking.Done;
import lormelix.app.booking.Flights;
import lormelix.app.booking.Passenger;
import lormelix.app.booking.Payment;
import lormelix.app.deals.DealsList;
import lormelix.app.miles.ShowAmount;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Loading extends Activity implements ResultListener {
	
	/**
	 * Extras of the launching intent, kept so that the retry listener can relaunch this activity
	 * with the same request.
	 */
	Bundle extras;
	
	/**
	 * Shared booking state: it is read for request parameters and updated with the session id
	 * taken from replies.
	 */
	private BookingState bookingState = BookingState.getInstance();

	private TextView titleText;
	private TextView bodyText;
	private View progressView;
	private Button tryAgainButton;
	private Button comeBackButton;
	
	private void bindClickListeners() {
		
		tryAgainButton.setOnClickListener(new LoadingRetryClickListener(this));
		comeBackButton.setOnClickListener(new LoadingComeBackClickListener(this));
	}
	
	private void showMessage(String title, String text) {
		
		titleText.setText(title);
		bodyText.setText(text);
	}
	
	/**
	 * When BookingState holds no session id, hands off to the Error screen and returns false. The
	 * new-task and clear-task flags drop the existing activity stack, so back cannot return into
	 * the booking steps. Callers then return without sending a request.
	 */
	private boolean checkSession() {
		
		String sessionId = bookingState.getSessionId();
		
		if (sessionId == null) {
			
			Intent intent = new Intent(this, Error.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			
			Bundle bundle = new Bundle();
			bundle.putString("errorTitle", "Session expirée");
			bundle.putString("errorDetails", "Suite à une longue inactivité, votre session a expiré. Veuillez recommencer.");
			
			intent.putExtras(bundle);
			
			startActivity(intent);
			
			finish();
			
			return false;
			
		} else {
			
			return true;
		}
	}

	/**
	 * Every request carries "action" (the process name) and "v" (the app's versionName, left out
	 * if the package lookup fails). Each branch sets the loading message, may show an interstitial
	 * and adds its own fields. An unknown process ends in fatal error #206 and sends no request.
	 */
	private void startRequest() {

		String processType = extras.getString("process");
		HashMap<String, String> parametersMap = new HashMap<String, String>();
		
		parametersMap.put("action", processType);
		
		try {
			
			PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
			String appVersion = packageInfo.versionName;
			
			parametersMap.put("v", appVersion);
			
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}
		
		if (processType.equals("startBooking")) { // Process : search flights
			
			showMessage("Chargement ...", "Recherche de vols... Merci de patienter.");
			
			showInterstitial(false);
			
			parametersMap.put("airportDeparture", bookingState.getDepartureAirport());
			parametersMap.put("airportArrival", bookingState.getArrivalAirport());
			parametersMap.put("dateDeparture", bookingState.getDepartureDate().toSlashString());
			
			// For a one-way trip no return date is sent, and the request goes out as
			// "datesSelected" instead of "startBooking". The datesSelected branch of onResult
			// covers this case: with roundTripFlag 0 (not 1), it reads aspcookie and flights
			// straight from the reply.
			if (bookingState.getRoundTripFlag() == 1) {
				
				parametersMap.put("dateReturn", bookingState.getReturnDate().toSlashString());
				
			} else {
				
				processType = "datesSelected";
			}
			
			parametersMap.put("roundtrip", ""+bookingState.getRoundTripFlag());
			parametersMap.put("class", ""+bookingState.getCabinClass());
			parametersMap.put("adults", ""+bookingState.getAdults());
			parametersMap.put("childrens", ""+bookingState.getChildren());
			parametersMap.put("babies", ""+bookingState.getInfants());

		} else if (processType.equals("datesSelected")) { // Process : confirm dates
			
			if (checkSession()) {
				
				showMessage("Chargement ...", "Dates en cours de validation... Merci de patienter.");
				
				showInterstitial(false);
				
				// Later steps send the session id stored from an earlier reply under the key
				// "aspcookie".
				parametersMap.put("aspcookie", bookingState.getSessionId());
				parametersMap.put("index_x", ""+bookingState.getDepartureDayIndex());
				parametersMap.put("index_y", ""+bookingState.getReturnDayIndex());
				
			} else {
				
				return;
			}
			
		} else if (processType.equals("flightSelected")) { // Process : confirm flight
			
			if (checkSession()) {
				
				showMessage("Chargement ...", "Vol en cours de validation... Merci de patienter.");
				
				showInterstitial(false);
				
				parametersMap.put("aspcookie", bookingState.getSessionId());
				parametersMap.put("flightindex", ""+bookingState.getFlightIndex());
				
			} else {
				
				return;
			}
			
		} else if (processType.equals("passengerSaved")) { // Process : confirm passenger(s)
			
			if (checkSession()) {
				
				showMessage("Chargement ...", "Validation des informations... Merci de patienter.");
				
				showInterstitial(false);
				
				parametersMap.put("aspcookie", bookingState.getSessionId());

	            parametersMap.put("title", ""+bookingState.getTitle());
	            parametersMap.put("firstname", bookingState.getFirstName());
	            parametersMap.put("lastname", bookingState.getLastName());
	            parametersMap.put("mail", bookingState.getEmail());
	            parametersMap.put("indicatif", bookingState.getPhoneCode());
	            parametersMap.put("pn", bookingState.getPhoneNumber());
	            parametersMap.put("nationality", bookingState.getNationality());
	            parametersMap.put("passport", bookingState.getPassport());
	            parametersMap.put("airplus", bookingState.getFidelityNumber());

			} else {
				
				return;
			}
			
		} else if (processType.equals("confirmBooking")) { // Process : confirm payment
			
			if (checkSession()) {
				
				showMessage("Chargement ...", "Nous confirmons votre réservation... Merci de patienter.");
				
				showInterstitial(false);
				
				parametersMap.put("aspcookie", bookingState.getSessionId());
				parametersMap.put("payment", bookingState.getPaymentMethod());
				
			} else {
				
				return;
			}
			
		} else if (processType.equals("showMiles")) {
			
			showMessage("Connexion ...", "Nous consultons votre compte... Merci de patienter.");
			
			showInterstitial(false);
			
			// Miles and deals requests take their inputs from the extras instead of BookingState,
			// and they do not check the session.
			parametersMap.put("ahplus_cardnumber", extras.getString("ahplus_cardnumber"));
			parametersMap.put("ahplus_password", extras.getString("ahplus_password"));
			
		} else if (processType.equals("deals")) {
			
			showMessage("Chargement ...", "Récupération des offres promotionnelles en cours.");
			
			showInterstitial(false);
			
			parametersMap.put("airport", extras.getString("airport"));
			
		} else {
			
			showFatalError("Erreur #206", "Une erreur d'aiguillage est survenue.");
			
			return;
		}
		
		// The map becomes a JSON object and then Base64 text; Base64.DEFAULT inserts line breaks
		// into long output. The task receives the process name and this encoded text.
		JSONObject jsonParameters = new JSONObject(parametersMap);
		String base64Parameters = Base64.encodeToString(jsonParameters.toString().getBytes(), Base64.DEFAULT);
		
		ApiRequestTask apiCall = new ApiRequestTask(getApplicationContext());
		apiCall.listener = this;
		apiCall.execute(new String[] { processType, base64Parameters });
	}
	
	/**
	 * Every call in this class passes false, so the ad appears only when
	 * bookingState.tickEveryFourth() returns true. The notice is appended to the message that was
	 * just set. The listener is attached after loadAd, and LoadingInterstitialListener shows the
	 * ad once it has loaded.
	 */
	private void showInterstitial(boolean forceDisplay) {
		
		if (forceDisplay || bookingState.tickEveryFourth()) {
			
			bodyText.append("\n\n(Une fenêtre de publicité va s'ouvrir,\nveuillez la fermer pour continuer)");
			
			InterstitialAd interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id_interstitlel));

			interstitial.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("TEST_DEVICE_ID").build());
			
			interstitial.setAdListener(new LoadingInterstitialListener(this, interstitial));
		}
	}
	
	/**
	 * Recoverable error: hides the spinner and shows both the retry and back buttons.
	 */
	private void showRetryError(String title, String details) {
		
		showMessage(title, details);
		
		progressView.setVisibility(View.GONE);
		tryAgainButton.setVisibility(View.VISIBLE);
		comeBackButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Unrecoverable error: hides the spinner and shows only the back button, so the request cannot
	 * be sent again from this screen.
	 */
	private void showFatalError(String title, String details) {
		
		showMessage(title, details);
		
		progressView.setVisibility(View.GONE);
		comeBackButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Checks run from transport to content, and each failure has its own error code. The order is:
	 * sentinel replies "nonet" (#201) and "empty" (#208); text that is not JSON (#202); a
	 * server-defined error; a status other than "ok" (#203); a "data" field that does not parse
	 * (#204); then branch-specific fields (#205) and an unknown process (#207).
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
		
		JSONObject convertedResponse = null;
		
		try {
			
			convertedResponse = new JSONObject(responseText);
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		if (convertedResponse == null) { // Bad format (server's fault)

			showRetryError("Erreur #202", "La connexion au serveur n'a pas été possible. Veuillez réessayer.");
			
			return;
		}
		
		JSONObject jsonDataObject = null;
		
		try {
			
			String status = convertedResponse.getString("status");
			
			// A server-defined error supplies its own title and details. Recovery "1" allows a
			// retry, and any other value is final. If any of the three fields is missing,
			// getString throws, jsonDataObject stays null and the user sees #204.
			if (status.equals("no")) { // Defined error
				
				String recovery = convertedResponse.getString("recovery");
				String title = convertedResponse.getString("title");
				String details = convertedResponse.getString("details");
				
				if (recovery.equals("1")) { // Try again
					
					showRetryError(title, details);
					
					return;
					
				} else { // Not recoverable
					
					showFatalError(title, details);
					
					return;
				}
				
			} else if (!status.equals("ok")) { // Undefined error (server's fault)
				
				showFatalError("Erreur #203", "Les données reçues sont incohérentes. Veuillez réessayer.");

				return;
			}
			
			// The "data" value is itself parsed as a JSON object; a missing field or text that is
			// not an object leaves jsonDataObject null.
			jsonDataObject = new JSONObject(convertedResponse.getString("data"));
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		if (jsonDataObject == null) { // Bad format (server's fault)
			
			showFatalError("Erreur #204", "Les données reçues sont incohérentes. Veuillez réessayer.");

			return;
		}
		
		// Each branch passes the data as a string extra to the next screen, then finishes this
		// activity so that back skips the loading screen.
		if (requestProcess.equals("startBooking")) {
			
			try {
				
				// Save session ID
				
				String sessionToken = jsonDataObject.getString("aspcookie");
				String apiPrices = jsonDataObject.getString("prices");
				
				// The session id must be stored before Dates opens, because checkSession refuses
				// every later booking request without it.
				bookingState.setSessionId(sessionToken);
				
				Bundle bundle = new Bundle();
				bundle.putString("prices", apiPrices);
				
				Intent intent = new Intent(this, Dates.class);
				intent.putExtras(bundle);
				startActivity(intent);
				
				finish();
				
			} catch (JSONException e) { // Bad data (server's fault)
				
				showFatalError("Erreur #205", "Les données reçues sont incohérentes. Veuillez réessayer.");

				e.printStackTrace();
				
				return;
			}
			
		} else if (requestProcess.equals("datesSelected")) {
			
			try {
				
				Bundle bundle = new Bundle();
				
				// Round trips receive the whole data object as the flights list. One-way trips,
				// whose search went straight out as datesSelected, also carry the first session id
				// here and must store it.
				if (bookingState.getRoundTripFlag() != 1) {
					
					String sessionToken = jsonDataObject.getString("aspcookie");
					String apiFlights = jsonDataObject.getString("flights");
					
					bookingState.setSessionId(sessionToken);
					bundle.putString("flights", apiFlights);
					
				} else {
					
					bundle.putString("flights", jsonDataObject.toString());
				}
				
				// RESULT_FIRST_USER reaches whichever activity started this one for a result; the
				// search, miles and deals branches set no result.
				setResult(RESULT_FIRST_USER);
				
				Intent intent = new Intent(this, Flights.class);
				intent.putExtras(bundle);
				startActivity(intent);
				
				finish();
				
			} catch (Exception e) { // Bad data (server's fault)
				
				showFatalError("Erreur #205", "Les données reçues sont incohérentes. Veuillez réessayer.");

				e.printStackTrace();
				
				return;
			}
			
		} else if (requestProcess.equals("flightSelected")) {
			
			setResult(RESULT_FIRST_USER);
			startActivity(new Intent(this, Passenger.class));
			
			finish();
			
		} else if (requestProcess.equals("passengerSaved")) {
			
			Bundle bundle = new Bundle();
			bundle.putString("payments", jsonDataObject.toString());
			
			setResult(RESULT_FIRST_USER);
			
			Intent intent = new Intent(this, Payment.class);
			intent.putExtras(bundle);
			startActivity(intent);
			
			finish();
			
		} else if (requestProcess.equals("confirmBooking")) {
			
			Bundle bundle = new Bundle();
			bundle.putString("statusbooking", jsonDataObject.toString());
			
			setResult(RESULT_FIRST_USER);
			
			Intent intent = new Intent(this, Done.class);
			intent.putExtras(bundle);
			startActivity(intent);
			
			finish();
			
		} else if (requestProcess.equals("showMiles")) {

			Bundle bundle = new Bundle();
			bundle.putString("milesresult", jsonDataObject.toString());
			
			Intent intent = new Intent(this, ShowAmount.class);
			intent.putExtras(bundle);
			startActivity(intent);
			
			finish();
			
		} else if (requestProcess.equals("deals")) {
			
			Bundle bundle = new Bundle();
			bundle.putString("dealsresult", jsonDataObject.toString());
			
			Intent intent = new Intent(this, DealsList.class);
			intent.putExtras(bundle);
			startActivity(intent);
			
			finish();
			
		} else {
			
			showFatalError("Erreur #207", "Un résultat inattendu a été reçu.");
			
			return;
		}
	}

	/**
	 * The views must be assigned before bindClickListeners and startRequest run, since both use
	 * these fields; startRequest also reads extras.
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
		
		// The banner ad is requested only after the server request has been handed to the task.
		AdView adView = (AdView) findViewById(R.id.adView);
        
        adView.loadAd(new AdRequest.Builder().build());
	}
	
}
