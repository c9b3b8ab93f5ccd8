/*
 * Third booking step: it lists flights from the "flights" JSON extra and lets only a single adult
 * with no children or infants pick one. onCreate parses the extra's "flightsArray" string and
 * binds it to the list through BookingFlightsAdapter. It shows a notice when the passenger counts
 * in BookingState are anything else. selectFlight stores the chosen row and opens Loading, and a
 * RESULT_FIRST_USER result closes the screen.
 */
package lormelix.app.booking;

import lormelix.app.Adapter.BookingFlightsAdapter;
import lormelix.app.Loading;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Flights extends Activity {

    private JSONArray flightsArray;
    private BookingState bookingState = BookingState.getInstance();

    private TextView stepLabel;
    private ListView flightsList;

    private void updateDisabledNotice() {
        TextView disabled = (TextView) findViewById(R.id.reservationDisabled);
        // The notice is hidden only for exactly one adult, zero infants and zero children; 2
        // adults, or 1 adult with 1 infant, shows it.
        if(bookingState.getAdults() == 1 &&
                bookingState.getInfants() == 0 &&
                bookingState.getChildren() == 0) {
            disabled.setVisibility(View.GONE);
        }
        else {
            disabled.setVisibility(View.VISIBLE);
        }
    }

    public void selectFlight(int index) {
        // Uses the same passenger test as updateDisabledNotice, so for any other counts a tap does
        // nothing.
        if(bookingState.getAdults() == 1 &&
                bookingState.getInfants() == 0 &&
                bookingState.getChildren() == 0) {
            // The stored flight index is one-based: list row 0 is stored as 1.
            bookingState.setFlightIndex(index + 1);
            Bundle out = new Bundle();
            out.putString("process","flightSelected");
            Intent intent = new Intent(this, Loading.class);
            intent.putExtras(out);
            // Request code 1; onActivityResult ignores it and checks only the result code.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_FIRST_USER) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flights);

        stepLabel = (TextView) findViewById(R.id.currentStep);
        flightsList = (ListView) findViewById(R.id.flightsList);

        Bundle in = getIntent().getExtras();
        try {
            JSONObject flights = new JSONObject(in.getString("flights"));
            // flightsArray is itself a JSON string inside the flights object, so it is parsed a
            // second time; a missing key or bad text goes to the JSONException branch.
            flightsArray = new JSONArray(flights.getString("flightsArray"));
        }
        catch (JSONException e) {
            startActivity(new Intent(this, Booking.class));
            finish();
            return;
        }
        catch (Exception e) {
            Intent error = new Intent(this, lormelix.app.Error.class);
            error.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(error);
            finish();
            return;
        }

        BookingFlightsAdapter flightsAdapter = new BookingFlightsAdapter(this, flightsArray, getResources());
        flightsList.setAdapter(flightsAdapter);

        stepLabel.setText("ETAPE 3/5");
        updateDisabledNotice();
    }

}
