/*
 * Binds a list of Airport objects to rows of the airport item layout, showing only the city and
 * hiding the details line. Each row gets a DealAirportClickListener that holds its position. At
 * tap time the listener reads this adapter's activity and items fields to pick the airport.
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

import java.util.ArrayList;

import lormelix.app.model.Airport;

public class DealAirportAdapter extends BaseAdapter implements OnClickListener {

    Activity activity;
    ArrayList items;
    /**
     * Static and reassigned by every constructor, so all instances share the last inflater.
     */
    private static LayoutInflater inflater = null;
    public Resources resources;

    public DealAirportAdapter( Activity activity, ArrayList items, Resources resources ) {
        this.activity = activity;
        this.items = items;
        this.resources = resources;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Airport; code that needs the airport reads items.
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

        // Elements must be Airport; another type throws ClassCastException.
        Airport airport = (Airport) items.get(position);
        DealAirportHolder holder = null;
        View view = convertView;

        if( view == null ) {
            holder = new DealAirportHolder();
            view = inflater.inflate(R.layout.airportitem, null);
        } else {
            holder = (DealAirportHolder)view.getTag();
        }

        holder.cityView = (TextView) view.findViewById( R.id.airportCity);
        holder.detailsView = (TextView) view.findViewById(R.id.airportDetails);
        view.setTag(holder);

		holder.cityView.setText(airport.getCity());
        // The details view is hidden and never filled, so the row shows only the city.
        holder.detailsView.setVisibility(View.GONE);

        view.setOnClickListener(new DealAirportClickListener(this, position));

        return view;
    }
}
