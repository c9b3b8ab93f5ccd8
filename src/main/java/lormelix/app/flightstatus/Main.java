package lormelix.app.flightstatus;

import lormelix.app.Adapter.FlightsPagerAdapter;

import aircouscous.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flight status lists. The two replies of LoadingOutAPI, in the schedule shape of the flight data
 * endpoint, are read into one list of arrivals and one of departures, each a page of the pager.
 * Every flight becomes a map with the keys that FlightStatusAdapter and Details read; a missing
 * text is empty and a missing time is 0.
 */
public class Main extends FragmentActivity {

    final ArrayList<HashMap<String, String>> arrivals = new ArrayList<HashMap<String, String>>();
    final ArrayList<HashMap<String, String>> departures = new ArrayList<HashMap<String, String>>();
    ViewPager pager;

    private static JSONObject child(JSONObject parent, String... names) {
        JSONObject object = parent;
        for (String name : names) {
            object = object.optJSONObject(name);
            if (object == null) {
                return new JSONObject();
            }
        }
        return object;
    }

    private static String city(JSONObject airport) {
        return child(airport, "position", "region").optString("city");
    }

    /**
     * Adds the flights of one reply. The reply names only the other end of each flight; this end
     * is the airport of the reply's details.
     */
    final void readReply(String reply) {
        JSONObject pluginData;
        try {
            pluginData = child(new JSONObject(reply), "result", "response", "airport", "pluginData");
        } catch (JSONException e) {
            return;
        }
        JSONObject home = child(pluginData, "details");
        readFlights(child(pluginData, "schedule", "arrivals").optJSONArray("data"), "origin", home, arrivals);
        readFlights(child(pluginData, "schedule", "departures").optJSONArray("data"), "destination", home, departures);
    }

    private void readFlights(JSONArray data, String otherEnd, JSONObject home, ArrayList<HashMap<String, String>> list) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            JSONObject flight = entry == null ? new JSONObject() : child(entry, "flight");
            JSONObject other = child(flight, "airport", otherEnd);
            JSONObject from = otherEnd.equals("origin") ? other : home;
            JSONObject to = otherEnd.equals("origin") ? home : other;
            JSONObject status = child(flight, "status");
            JSONObject generic = child(status, "generic", "status");
            String text = generic.optString("text");

            HashMap<String, String> item = new HashMap<String, String>();
            item.put("id", child(flight, "identification").optString("id"));
            item.put("flight", child(flight, "identification", "number").optString("default"));
            item.put("airline", child(flight, "airline").optString("name"));
            item.put("from", city(from));
            item.put("from_complement", from.optString("name"));
            item.put("to", city(to));
            item.put("to_complement", to.optString("name"));
            item.put("live", "" + status.optBoolean("live"));
            item.put("status", text);
            // The event's type and status text, e.g. "departure" and "estimated" give
            // "departureEstimated".
            item.put("typeEvent", generic.optString("type") + (text.isEmpty() ? "" : text.substring(0, 1).toUpperCase() + text.substring(1)));
            item.put("eventTime", "" + child(status, "generic", "eventTime").optLong("utc"));
            item.put("normalTakeoff", "" + child(flight, "time", "scheduled").optLong("departure"));
            item.put("normalLanding", "" + child(flight, "time", "scheduled").optLong("arrival"));
            item.put("realTakeoff", "" + child(flight, "time", "real").optLong("departure"));
            list.add(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh that opened a new list closes this one.
        if (resultCode == RESULT_FIRST_USER) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flightstatus_main);

        // "flightstatus_oldest" holds the earlier flights (the first request), so it comes first.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            readReply(extras.getString("flightstatus_oldest", ""));
            readReply(extras.getString("flightstatus_newest", ""));
        }

        Bundle arguments = new Bundle();
        arguments.putSerializable("arrivals", arrivals);
        arguments.putSerializable("departures", departures);
        FlightsPagerAdapter adapter = new FlightsPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(new ArrivalsFragment(), new DeparturesFragment()), arguments);

        pager = (ViewPager) findViewById(R.id.fs_pager);
        pager.setAdapter(adapter);

        TextView arrivalsTab = (TextView) findViewById(R.id.fs_tab_arrivals);
        TextView departuresTab = (TextView) findViewById(R.id.fs_tab_departures);
        arrivalsTab.setText(adapter.getPageTitle(0));
        departuresTab.setText(adapter.getPageTitle(1));
        arrivalsTab.setOnClickListener(new MainPageListener(this, 0));
        departuresTab.setOnClickListener(new MainPageListener(this, 1));

        ((LinearLayout) findViewById(R.id.btn_back)).setOnClickListener(new MainBackListener(this));
        ((LinearLayout) findViewById(R.id.btn_refresh)).setOnClickListener(new MainFlightStatusListener(this));
    }
}
