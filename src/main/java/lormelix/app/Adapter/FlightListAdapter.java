/*
 * Shows the legs of a journey from a JSON array of flight objects, one row each, with departure
 * and arrival city, time and date texts. The first row's type label is the constructor's type
 * string, and every later row is labelled ESCALE. Every row gets a FlightClickListener that
 * reports this adapter's flightIndex, so all rows of one adapter select the same flight.
 */
package lormelix.app.Adapter;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightListAdapter extends BaseAdapter implements OnClickListener {

    Activity activity;
    private JSONArray flights;
    /**
     * Static and reassigned by each constructor; all instances use the last one.
     */
    private static LayoutInflater inflater = null;
    public Resources resources;
    /**
     * Package-private so FlightClickListener can read it; it identifies the whole list, not a row.
     */
    int flightIndex;
    private String flightType;

    public FlightListAdapter( Activity activity, JSONArray flights, Resources resources, String type, int flightIndex ) {
        this.activity = activity;
        this.flights = flights;
        this.resources = resources;
        this.flightType = type;
        this.flightIndex = flightIndex;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return flights.length();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        JSONObject flight = null;
        FlightHolder holder = null;
        View view = convertView;
        // These defaults reach the views when a value can't be read, so a recycled row never keeps
        // an earlier flight's text.
        String depCity = "";
        String depTime = "";
        String depDate = "";
        String arrCity = "";
        String arrTime = "";
        String arrDate = "";

        try {
            flight = (JSONObject) flights.get(position);

            // getString throws on the first missing key, so that value and all later ones keep
            // their empty defaults; without "dep_date", for example, only the departure city is
            // shown.
            depCity = flight.getString("dep_city");
            depTime = flight.getString("dep_date");
            depDate = flight.getString("dep_complementdate");
            arrCity = flight.getString("arr_city");
            arrTime = flight.getString("arr_date");
            arrDate = flight.getString("arr_complementdate");

        } catch (JSONException e) {}

        if( view == null ) {
            holder = new FlightHolder();
            view = inflater.inflate(R.layout.booking_flights_itemflight, null);
        } else {
            holder = (FlightHolder)view.getTag();
        }

        // Looked up on every bind, even with a reused holder, and then stored back as the tag.
        holder.departureView = (TextView) view.findViewById( R.id.departure);
        holder.departureTimeView = (TextView) view.findViewById(R.id.departureTime);
        holder.departureDateView = (TextView) view.findViewById(R.id.departureDate);
        holder.arrivalView = (TextView) view.findViewById(R.id.arrival);
        holder.arrivalTimeView = (TextView) view.findViewById(R.id.arrivalTime);
        holder.arrivalDateView = (TextView) view.findViewById(R.id.arrivalDate);
        holder.flightTypeView = (TextView) view.findViewById(R.id.flightType);

        view.setTag(holder);

        holder.departureView.setText(depCity);
        holder.departureTimeView.setText(depTime);
        holder.departureDateView.setText(depDate);

        holder.arrivalView.setText(arrCity);
        holder.arrivalTimeView.setText(arrTime);
        holder.arrivalDateView.setText(arrDate);
        // Only position 0 shows the caller's type string; positions 1 and on show the fixed ESCALE
        // label.
        if (position == 0) {
            holder.flightTypeView.setText(this.flightType);
        } else {
            holder.flightTypeView.setText("ESCALE");
        }

        view.setOnClickListener(new FlightClickListener(this));

        return view;
    }
}
