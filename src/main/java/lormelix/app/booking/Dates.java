/*
 * Second booking step: it shows seven departure dates around the stored departure date and, for
 * the chosen departure row, a list of return prices read from the "prices" JSON extra. onCreate
 * parses that extra, binds the views, then fills the labels, the departure list and the return
 * list. onDepartureSelected swaps the return prices for the key of the new row. submitDates writes
 * both row indexes into the shared BookingState and opens Loading. A RESULT_FIRST_USER result from
 * Loading then closes this screen.
 */
package lormelix.app.booking;

import lormelix.app.Adapter.DepartureAdapter;
import lormelix.app.Adapter.ReturnAdapter;
import lormelix.app.Loading;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Dates extends Activity {

    private JSONObject prices;
    /**
     * Singleton shared with the other booking steps; airports and the departure date are read from
     * it, and the chosen indexes are written to it.
     */
    private BookingState bookingState = BookingState.getInstance();
    /**
     * Row index of the chosen departure date, from 0 to 6; before any choice the return list shows
     * the prices stored under key "4".
     */
    private int selectedIndex = 4;

    private LinearLayout backButton;
    private TextView stepLabel;
    private TextView departureWay, returnWay;
    private ListView departureDateList, returnDateList;

    /**
     * Stays null until setupReturnList parses the prices for selectedIndex; onDepartureSelected
     * tests this.
     */
    private ReturnAdapter pricesAdapter;

    private void bindBackButton() {
        backButton.setOnClickListener(new DatesBackListener(this));
    }

    private void showWayLabels() {
        stepLabel.setText("ETAPE 2/5");
        departureWay.setText(bookingState.getDepartureAirport()+" à "+bookingState.getArrivalAirport());
        returnWay.setText(bookingState.getArrivalAirport()+" à "+bookingState.getDepartureAirport());
    }

    private void setupDepartureList() {
        // seven dates centred on the current departure date
        ArrayList dates = new ArrayList<>();
        for(int i = 0; i < 7; i++) {
            // Row i is shifted by i - 3: i = 0 gives -3, i = 6 gives +3, and row 3 gives 0, the
            // stored date itself.
            dates.add(bookingState.getDepartureDate().getShiftedDateParts(i - 3));
        }
        DepartureAdapter departAdapter = new DepartureAdapter(this, dates, getResources());
        departureDateList.setAdapter(departAdapter);
        departAdapter.refreshHighlight();
    }

    private void setupReturnList() {
        try {
            // Each key of prices is a row index written as a string whose value is a JSON string;
            // selectedIndex 4 reads key "4". A missing key or bad JSON throws JSONException, which
            // is swallowed, so the list is left without an adapter.
            JSONObject tabPrices = new JSONObject(prices.getString(""+ selectedIndex));
            pricesAdapter = new ReturnAdapter(this, tabPrices, getResources());
            returnDateList.setAdapter(pricesAdapter);
        }
        catch (JSONException e) {
        }
    }

    public void onDepartureSelected(int index) {
        // selectedIndex is updated before the lookup, so submitDates records this row even if its
        // prices fail to load.
        selectedIndex = index;
        // setupReturnList leaves no adapter when the first tab's prices are missing; it is then
        // made from this tab.
        if(pricesAdapter == null) {
            setupReturnList();
            return;
        }
        try {
            // On a missing key, the previous prices stay on screen.
            JSONObject tabPrices = new JSONObject(prices.getString(""+ selectedIndex));
            pricesAdapter.setPrices(tabPrices);
        }
        catch (JSONException e) {
        }
    }

    public void submitDates(int index) {
        // The departure day index records the chosen departure row. The return day index records
        // the tapped return row.
        bookingState.setDepartureDayIndex(selectedIndex);
        bookingState.setReturnDayIndex(index);
        Bundle out = new Bundle();
        out.putString("process","datesSelected");
        Intent intent = new Intent(this, Loading.class);
        intent.putExtras(out);
        // Request code 1 is not checked on return; only the result code matters.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loading returning RESULT_FIRST_USER closes this step too. Any other result keeps it open
        // for another choice.
        if(resultCode == RESULT_FIRST_USER) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_dates);

        // Unparseable prices send the user back to Booking; any other failure, such as a null
        // extras bundle, opens the Error screen. Both paths return before any view is bound.
        Bundle in = getIntent().getExtras();
        try {
            prices = new JSONObject(in.getString("prices"));
        }
        catch (JSONException e) {
            startActivity(new Intent(this, Booking.class));
            finish();
            return;
        }
        catch (Exception e) {
            Intent error = new Intent(this, lormelix.app.Error.class);
            // CLEAR_TASK together with NEW_TASK starts Error in a fresh task, so Back cannot lead
            // into the booking screens.
            error.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(error);
            finish();
            return;
        }

        backButton = (LinearLayout) findViewById(R.id.btn_back);
        stepLabel = (TextView) findViewById(R.id.currentStep);
        departureWay = (TextView) findViewById(R.id.departureWay);
        returnWay = (TextView) findViewById(R.id.returnWay);
        departureDateList = (ListView) findViewById(R.id.departureDateList);
        returnDateList = (ListView) findViewById(R.id.returnDateList);

        // All views must be found first because these calls write into them; setupReturnList also
        // needs prices, which is set above.
        showWayLabels();
        setupDepartureList();
        setupReturnList();

        bindBackButton();
    }

}
