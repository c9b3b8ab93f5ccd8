/*
 * Shows a searchable list of airports from the local database and writes the tapped one into the
 * shared booking state as the departure or the arrival. onCreate reads the "airport" and
 * "dontLookAt" extras, fills the database if it is empty, loads every airport and fills the
 * adapter with all of them except the excluded code. The keyword watcher and the close listener
 * receive this activity. As the keyword changes, filterAirports and showResults refill or hide the
 * list, and selectAirport stores the choice and finishes. Each list row is a map with the keys
 * "aita", "city" and "complement".
 */
package lormelix.app.booking;

import aircouscous.app.R;

import lormelix.app.Adapter.AirportListAdapter;
import lormelix.app.model.Airport;
import lormelix.app.model.AirportDatabase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Airports extends Activity {
    private ListView listView;
    private TextView keywordField;
    /**
     * airportType decides which side selectAirport writes: "departure" writes the departure fields
     * and any other value writes the arrival fields. excludedAita is a code left out of every
     * list, and it is "" when the extra is absent.
     */
    private String airportType, excludedAita;
    private ArrayList<Airport> airports;
    private TextView noResultsView;

    private AirportListAdapter adapter;
    /**
     * The same BookingState instance that the booking screen reads back in refreshViews when it
     * resumes, so nothing has to be returned through an Intent.
     */
    private BookingState session = BookingState.getInstance();

    /*
     * Initialize +Close Button
     */
    private void setupBackButton() {
        ((LinearLayout) findViewById(R.id.btn_back))
                .setOnClickListener(new AirportsCloseListener(this));
    }

    /*
     * Toggle results message
     */
    void showResults(ArrayList filteredAirports) {
        // When nothing matches, the adapter keeps its previous items, which are only hidden behind
        // the no-results text until a later match replaces them.
        if (filteredAirports.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noResultsView.setVisibility(View.GONE);

            adapter.setItems(filteredAirports);
        } else {
            listView.setVisibility(View.GONE);

            noResultsView.setVisibility(View.VISIBLE);
        }
    }

    /*
     * Initialize the airports list
     */
    private ArrayList buildAllEntries() {
        ArrayList itemsToDisplay = new ArrayList();

        // Builds one row per airport, in database order. Example: city "Paris", code "CDG",
        // complement "Roissy", country "France" gives city "Paris (CDG)" and complement "Roissy,
        // France."; with no complement the row reads "France.".
        for (Airport item : airports) {
            if (!item.getIata().equals(excludedAita)) {
                String complement = "";

                // A complement stored as the text "null" counts as absent, the same as a real
                // null.
                if (item.getComplement() != null && !item.getComplement().equals("null"))
                    complement = item.getComplement() + ", ";

                complement += item.getCountry() + ".";

                HashMap map = new HashMap();
                map.put("aita", item.getIata());
                map.put("city", item.getCity() + " (" + item.getIata() + ")");
                map.put("complement", complement);

                itemsToDisplay.add(map);
            }
        }

        return itemsToDisplay;
    }

    /*
     * Filter airports by keyword
     */
    final ArrayList filterAirports(final String filter) {
        ArrayList filteredAirports = new ArrayList();

        // Only a lowercase é is folded to e, so other accents such as è or ê must still be typed
        // exactly. Example: "Séoul" folds to "seoul", so typing either "seoul" or "Séoul" matches
        // it.
        final String sFilter = filter.toLowerCase().replace("é", "e");

        for (Airport item : airports) {
            // The text is folded the same way in locals, so the airports keep their accents.
            String city = item.getCity().toLowerCase().replace("é", "e");
            String country = item.getCountry().toLowerCase().replace("é", "e");
            String itemComplement = null;

            if (item.getComplement() != null)
                itemComplement = item.getComplement().toLowerCase().replace("é", "e");

            // An empty filter is contained in every string, so it returns the same rows as
            // buildAllEntries. The IATA code is lowercased but not folded.
            if (city.contains(sFilter) ||
                    country.contains(sFilter) ||
                    (itemComplement != null && itemComplement.contains(sFilter)) ||
                    item.getIata().toLowerCase().contains(sFilter)) {
                // The excluded code is checked after the match, so typing that exact code still
                // produces no row for it.
                if (!item.getIata().equals(excludedAita)) {
                    String complement = "";

                    if (item.getComplement() != null && !item.getComplement().equals("null"))
                        complement = item.getComplement() + ", ";

                    complement += item.getCountry() + ".";

                    HashMap map = new HashMap();
                    map.put("aita", item.getIata());
                    map.put("city", item.getCity() + " (" + item.getIata() + ")");
                    map.put("complement", complement);

                    filteredAirports.add(map);
                }
            }
        }

        return filteredAirports;
    }

    /*
     * Initialize the keyword filter (onTextChanged)
     */
    private void setupKeywordListener() {
        keywordField.addTextChangedListener(new KeywordWatcher(this));
    }

    /*
     * Confirm airport selection
     */
    public void selectAirport(String aita) {
        // Scans in list order and stops at the first airport with the code. If no airport matches,
        // nothing is stored and the screen stays open.
        for (Airport airport : airports) {
            if (airport.getIata().equals(aita)) {
                String iata = airport.getIata(),
                        description;

                // Example: "Paris, Roissy, France." with a complement, or "Paris, France." without
                // one.
                if (airport.getComplement() != null && !airport.getComplement().equals("null"))
                    description = airport.getCity() + ", " + airport.getComplement() + ", " + airport.getCountry() + ".";
                else
                    description = airport.getCity() + ", " + airport.getCountry() + ".";

                if (airportType.equals("departure")) {
                    this.session.setDepartureAirport(iata);
                    this.session.setDepartureDescription(description);

                    this.session.setDepartureCity(airport.getCity());
                } else {
                    this.session.setArrivalAirport(iata);
                    this.session.setArrivalDescription(description);

                    this.session.setArrivalCity(airport.getCity());
                }

                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airports);

        listView = (ListView) findViewById(R.id.airportsList);
        keywordField = (TextView) findViewById(R.id.airportKeyword);
        noResultsView = (TextView) findViewById(R.id.noresults);

        Bundle extras = getIntent().getExtras();

        // If the Intent carries no extras, getExtras returns null and the getString call throws,
        // so the catch sends the user to the error screen.
        try {
            airportType = extras.getString("airport");
            excludedAita = extras.getString("dontLookAt", "");
        } catch (Exception e) {
            /* Invalid Parameter */
            Intent error = new Intent(this, lormelix.app.Error.class);
            // Starts the error screen in a new task and clears the current one, so Back does not
            // return to this half-built screen.
            error.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(error);

            finish();
            return;
        }

        /*
         * Populate the Airports List
         */
        AirportDatabase ad = new AirportDatabase(getApplicationContext());

        // Fills the database before the first read so that getAirports has rows to return.
        if (!ad.hasAirports()) {
            ad.insertAirports();
        }

        airports = ad.getAirports();

        // The first list is built with no keyword applied; the keyword watcher replaces it later
        // through showResults.
        ArrayList searchResults = buildAllEntries();

        adapter = new AirportListAdapter(Airports.this, searchResults, getResources());
        listView.setAdapter(adapter);

        /*
         * Setup Listeners
         */
        setupKeywordListener();
        setupBackButton();
    }
}
