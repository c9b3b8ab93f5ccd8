/*
 * Follows the flight status feature from the menu through LoadingOutAPI to Main, whose intent
 * holds the raw replies for older and newer flights. The tests check the arrival and departure
 * lists, their tabs, refresh and back, and the Details screen for live and non-live flights. The
 * flight helper builds bare rows for the adapter and Details tests. The last test feeds
 * Main.readReply a hand-written reply to pin how each JSON field becomes an adapter key.
 */
package lormelix.app.flightstatus;

import static lormelix.app.Screens.follow;
import static lormelix.app.Screens.row;
import static lormelix.app.Screens.start;
import static lormelix.app.Screens.text;
import static lormelix.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircouscous.app.R;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import lormelix.app.Adapter.FlightStatusAdapter;
import lormelix.app.LoadingOutAPI;
import lormelix.app.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Flight status and details through the replacement server, and Main's reading of a reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h8000dp")
public class FlightStatusTest {

    /**
     * Opens the main menu, taps flight status and follows the loading screen to Main, so every
     * call starts again from the menu.
     */
    static Main main() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.findViewById(R.id.btn_flightstatus).performClick();
        return follow(follow(menu, LoadingOutAPI.class), Main.class);
    }

    @Test
    public void statusListsArrivalsAndDeparturesOnTwoPages() {
        Main main = main();
        assertEquals("VOLS VERS L'ALGÉRIE", text(main, R.id.fs_tab_arrivals));
        assertEquals("DÉPARTS DEPUIS L'ALGÉRIE", text(main, R.id.fs_tab_departures));
        ListView arrivals = (ListView) main.findViewById(R.id.fs_arrivalList);
        // The arrivals list holds twenty rows, as the departures tab does below.
        assertEquals(20, arrivals.getAdapter().getCount());
        assertEquals("Alger", ((android.widget.TextView) row(arrivals, 0).findViewById(R.id.arrivalCity)).getText().toString());
        // The first request's earlier flights go out as the oldest and are listed first.
        Intent replies = main.getIntent();
        // Starting Main with one reply extra at a time keeps the two halves apart: the oldest
        // reply's first arrival lands earlier than the newest's, and the full screen lists the
        // oldest first.
        Main oldest = start(Main.class, new Intent().putExtra("flightstatus_oldest", replies.getStringExtra("flightstatus_oldest")));
        Main newest = start(Main.class, new Intent().putExtra("flightstatus_newest", replies.getStringExtra("flightstatus_newest")));
        assertTrue(Long.parseLong(oldest.arrivals.get(0).get("normalLanding")) < Long.parseLong(newest.arrivals.get(0).get("normalLanding")));
        assertEquals(oldest.arrivals.get(0), main.arrivals.get(0));

        // A row recycled for a departed flight drops the landing time it showed.
        List<HashMap<String, String>> flights = Arrays.asList(flight("landed", "1700000000"), flight("departed", "1700000000"));
        // Both rows share one event time and differ only in status; binding the departed flight
        // into the view first used for the landed one must hide the landing time.
        FlightStatusAdapter adapter = new FlightStatusAdapter(main, new ArrayList<>(flights), main.getResources());
        View recycled = adapter.getView(0, null, arrivals);
        adapter.getView(1, recycled, arrivals);
        assertEquals(View.GONE, recycled.findViewById(R.id.estimatedLanding).getVisibility());

        main.findViewById(R.id.fs_tab_departures).performClick();
        ListView departures = (ListView) main.findViewById(R.id.fs_departureList);
        assertEquals(20, departures.getAdapter().getCount());
        assertEquals("Alger", ((android.widget.TextView) row(departures, 0).findViewById(R.id.departureCity)).getText().toString());

        // Refresh starts a flightStatus load, and a result code of 1 from it makes Main finish.
        main.findViewById(R.id.btn_refresh).performClick();
        Intent refresh = shadowOf(main).getNextStartedActivity();
        assertEquals("flightStatus", refresh.getStringExtra("process"));
        shadowOf(main).receiveResult(refresh, 1, null);
        assertTrue(main.isFinishing());

        Main other = main();
        // Back finishes the screen.
        other.findViewById(R.id.btn_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void detailsLocateALiveFlightOnTheMap() {
        Main main = main();
        int live = 0;
        while (!"true".equals(main.arrivals.get(live).get("live"))) live++;
        ListView arrivals = (ListView) main.findViewById(R.id.fs_arrivalList);
        row(arrivals, live).performClick();
        Details details = follow(main, Details.class);
        assertEquals(main.arrivals.get(live).get("flight"), text(details, R.id.flight));
        View map = details.findViewById(R.id.mapsPosition);
        // The position arrives after the screen starts, so the test waits until the map is shown.
        waitFor(() -> map.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, map.getVisibility());
        // In its scroll view the map is offered an unspecified height and fills the width.
        map.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(map.getMeasuredHeight() > 0);
        // Tapping the map starts a geo URI built from the screen's latitude and longitude.
        map.performClick();
        String geo = shadowOf(details).getNextStartedActivity().getDataString();
        assertTrue(geo, geo.startsWith("geo:" + details.latitude + "," + details.longitude));
    }

    /**
     * Builds a bare flight row: text keys set to x, the three schedule times to 0 and live to
     * false, with the given status and event time.
     */
    static HashMap<String, String> flight(String status, String eventTime) {
        HashMap<String, String> flight = new HashMap<String, String>();
        String[] keys = {"airline", "from", "from_complement", "to", "to_complement", "flight", "typeEvent", "id"};
        for (String key : keys) flight.put(key, "x");
        for (String key : new String[] {"normalTakeoff", "normalLanding", "realTakeoff"}) flight.put(key, "0");
        flight.put("status", status);
        flight.put("eventTime", eventTime);
        flight.put("live", "false");
        return flight;
    }

    @Test
    public void detailsSayWhenAFlightCantBeLocated() {
        // A flight not marked live cannot be located, and Details says so.
        HashMap<String, String> flight = flight("x", "0");
        Intent intent = new Intent().putExtra("flight", flight);
        assertEquals("Cet avion ne peut être localisé", text(start(Details.class, intent), R.id.statusMessage));

        // A live flight with an id but no active network ends with the failure message once the
        // lookup has finished.
        flight.put("live", "true");
        flight.put("id", "2a3b4c");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Details offline = start(Details.class, new Intent().putExtra("flight", flight));
        waitFor(() -> !text(offline, R.id.statusMessage).isEmpty());
        assertEquals("Impossible de récupérer la position de l'avion pour le moment", text(offline, R.id.statusMessage));
    }

    @Test
    public void mainReadsEachFlightIntoTheAdapterKeys() {
        Main main = start(Main.class, new Intent());
        // The reply holds one arrival, with a null id, an estimated departure status and a null
        // real departure, and one departure with an empty flight object.
        main.readReply("{\"result\":{\"response\":{\"airport\":{\"pluginData\":{"
                + "\"details\":{\"name\":\"Houari Boumediene\",\"position\":{\"region\":{\"city\":\"Alger\"}}},"
                + "\"schedule\":{\"arrivals\":{\"data\":[{\"flight\":{\"identification\":{\"id\":null,\"number\":{\"default\":\"XC 1\"}},"
                + "\"status\":{\"live\":false,\"generic\":{\"status\":{\"text\":\"estimated\",\"type\":\"departure\"},\"eventTime\":{\"utc\":1700000000}}},"
                + "\"airport\":{\"origin\":{\"name\":\"Orly\",\"position\":{\"region\":{\"city\":\"Paris\"}}}},"
                + "\"time\":{\"scheduled\":{\"departure\":1699990000,\"arrival\":1700005000},\"real\":{\"departure\":null}}}}]},"
                + "\"departures\":{\"data\":[{\"flight\":{}}]}}}}}}}");
        // A reply that is not JSON leaves both lists as they were, so one arrival remains.
        main.readReply("not json");
        assertEquals(1, main.arrivals.size());
        HashMap<String, String> arrival = main.arrivals.get(0);
        // For an arrival, from and from_complement come from the origin and to is the airport's
        // own city. The status text estimated with type departure becomes departureEstimated, and
        // the null real departure becomes 0.
        assertEquals("Paris", arrival.get("from"));
        assertEquals("Orly", arrival.get("from_complement"));
        assertEquals("Alger", arrival.get("to"));
        assertEquals("departureEstimated", arrival.get("typeEvent"));
        assertEquals("1700000000", arrival.get("eventTime"));
        assertEquals("0", arrival.get("realTakeoff"));
        assertEquals("false", arrival.get("live"));

        assertEquals(1, main.departures.size());
        // An empty flight still gives a row: text keys fall back to empty strings, times to 0, and
        // from is the airport's own city.
        HashMap<String, String> empty = main.departures.get(0);
        assertEquals("", empty.get("flight"));
        assertEquals("", empty.get("to"));
        assertEquals("Alger", empty.get("from"));
        assertEquals("0", empty.get("normalTakeoff"));
    }
}
