/*
 * Shows one flight's schedule and status from a serialized map passed in the intent, then tries to
 * locate the aircraft live. Loading is a two-step chain. requestData fetches the position by
 * flight id, and onResult extracts the coordinates and requests a map image. The second onResult
 * then shows that image, taken from the shared BookingState. The stored latitude and longitude are
 * also read by the map click listener. A failure at any step replaces the progress indicator with
 * a status message.
 */
package lormelix.app.flightstatus;

import lormelix.app.network.ApiRequestTask;
import lormelix.app.network.ResultListener;
import lormelix.app.booking.BookingDate;
import lormelix.app.booking.BookingState;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Details extends Activity implements ResultListener {

    private TextView airlineView, takeoffAirportView, landingAirportView, departureCityView, arrivalCityView, flightView, normalTakeoffView, realTakeoffView, normalLandingView, estimatedLandingView, statusView;
    private ImageView mapView;
    private LinearLayout backButton;
    /**
     * Flight fields keyed by name; every value read here is a String, including the numeric times.
     */
    HashMap flight;
    /**
     * Set only after a successful position reply; both stay null until then.
     */
    String latitude, longitude;

    private void populateFlightFields() {
        airlineView.setText((CharSequence) flight.get("airline"));
        takeoffAirportView.setText((CharSequence) flight.get("from_complement"));
        landingAirportView.setText((CharSequence) flight.get("to_complement"));

        departureCityView.setText((CharSequence) flight.get("from"));
        arrivalCityView.setText((CharSequence) flight.get("to"));

        flightView.setText((CharSequence) flight.get("flight"));

        // Each time field must be a numeric string; parseInt throws otherwise and nothing in this
        // method catches it. A zero means no value.
        int normalTakeoff = Integer.parseInt((String) flight.get("normalTakeoff")),
                normalLanding = Integer.parseInt((String) flight.get("normalLanding")),
                realTakeoff = Integer.parseInt((String) flight.get("realTakeoff")),
                eventTime = Integer.parseInt((String) flight.get("eventTime"));

        normalTakeoffView.setText(BookingDate.formatTime(normalTakeoff));
        normalLandingView.setText(BookingDate.formatTime(normalLanding));

        // A zero real takeoff time hides the line entirely.
        if (realTakeoff != 0) {
            this.realTakeoffView.setVisibility(View.VISIBLE);
            this.realTakeoffView.setText("Décollé réellement à " + BookingDate.formatTime(realTakeoff));
        } else {
            this.realTakeoffView.setVisibility(View.GONE);
        }

        // Runs after the real-takeoff step, so a departureEstimated event overwrites any
        // real-takeoff text in the same view. For other events, a landed status shows the landing
        // time and a departed status changes nothing. Any other status shows an expected arrival.
        if (eventTime != 0) {
            if (((String) flight.get("typeEvent")).equals("departureEstimated")) {
                this.realTakeoffView.setVisibility(View.VISIBLE);
                this.realTakeoffView.setText("Décollage prévu à " + BookingDate.formatTime(eventTime));
            } else if (((String) flight.get("status")).equals("landed")) {
                this.estimatedLandingView.setVisibility(View.VISIBLE);
                this.estimatedLandingView.setText("Attéri à " + BookingDate.formatTime(eventTime));
            } else if (!((String) flight.get("status")).equals("departed")) {
                this.estimatedLandingView.setVisibility(View.VISIBLE);
                this.estimatedLandingView.setText("Arrivée prévue à " + BookingDate.formatTime(eventTime));
            }

        } else {
            this.estimatedLandingView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps an error key to a user message, and unknown keys fall back to a generic retry message.
     * Network and parsing failures share one wording.
     */
    private void showPositionError(String errorType) {
        this.findViewById(R.id.progress_view).setVisibility(View.GONE);

        if (errorType.equals("nonet") || errorType.equals("impossible")) {
            statusView.setText("Impossible de récupérer la position de l'avion pour le moment");
        } else if (errorType.equals("nolocation")) {
            statusView.setText("Cet avion ne peut être localisé");
        } else {
            statusView.setText("Une erreur est survenue. Veuillez réessayer.");
        }
    }

    private void setupClickListeners() {
        this.backButton.setOnClickListener(new DetailsBackListener(this));
        this.mapView.setOnClickListener(new DetailsMapListener(this));
    }

    /**
     * The url argument is a request key that onResult compares against. parameters carries its
     * single argument, either the flight id or a coordinate pair.
     */
    private void requestData(String url, String parameters) {
        ApiRequestTask task = new ApiRequestTask(this.getApplicationContext());
        task.listener = this;
        task.execute(new String[]{url, parameters});
    }

    @Override
    public void onResult(String url, String result) {
        // A "nonet" or "empty" reply at either step of the chain gets the temporary-unavailability
        // message.
        if (result.equals("nonet") || result.equals("empty")) {
            showPositionError("nonet");
        } else {
            if (url.equals("getPosition")) {
                try {
                    JSONObject fullPosition = new JSONObject(result);
                    // The reply is an object keyed by flight id whose array holds latitude at
                    // index 1 and longitude at index 2. A missing key or a short array falls into
                    // the catch below.
                    JSONArray position = fullPosition.getJSONArray((String) flight.get("id"));
                    this.latitude = position.getString(1);
                    this.longitude = position.getString(2);
                    // The comma is URL-encoded, so latitude 48.8 and longitude 2.3 become
                    // "48.8%2C2.3".
                    requestData("getMaps", latitude + "%2C" + longitude);
                } catch (Exception e) {
                    showPositionError("impossible");
                }
            }
            else if (url.equals("getMaps")) {
                // Remove progress bar
                this.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                // The result string is not used here; the bitmap comes from the BookingState
                // singleton.
                this.mapView.setVisibility(View.VISIBLE);
                this.mapView.setImageBitmap(BookingState.getInstance().getBitmap());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.flightstatus_details);

        Bundle data = this.getIntent().getExtras();
        try {
            // A launch without extras, or with a value that is not a HashMap, throws and goes to
            // the error screen in a new, cleared task.
            flight = (HashMap) data.getSerializable("flight");
        } catch (Exception e) {
            Intent error = new Intent(this, lormelix.app.Error.class);
            error.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(error);
            this.finish();
            return;
        }

        airlineView = (TextView) findViewById(R.id.airline);

        takeoffAirportView = (TextView) findViewById(R.id.airportTakeoff);
        landingAirportView = (TextView) findViewById(R.id.airportLanding);

        departureCityView = (TextView) findViewById(R.id.departureCity);
        arrivalCityView = (TextView) findViewById(R.id.arrivalCity);

        flightView = (TextView) findViewById(R.id.flight);

        normalTakeoffView = (TextView) findViewById(R.id.normalTakeoff);
        realTakeoffView = (TextView) findViewById(R.id.realTakeoff);

        normalLandingView = (TextView) findViewById(R.id.normalLanding);
        estimatedLandingView = (TextView) findViewById(R.id.estimatedLanding);

        mapView = (ImageView) findViewById(R.id.mapsPosition);
        statusView = (TextView) findViewById(R.id.statusMessage);

        backButton = (LinearLayout) findViewById(R.id.btn_back);

        populateFlightFields();
        setupClickListeners();

        // A live flight with an id longer than one character starts the position request.
        // Otherwise the screen reports that the plane cannot be located.
        if (((String) flight.get("live")).equals("true") && ((String) flight.get("id")).length() > 1) {
            this.requestData("getPosition", (String) flight.get("id"));
        } else {
            showPositionError("nolocation");
        }
    }
}
