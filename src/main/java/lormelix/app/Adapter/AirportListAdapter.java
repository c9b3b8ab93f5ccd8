/*
 * Binds a list of HashMap<String, String> items to airport rows. Each bind writes the "city" and
 * "complement" values and sets an AirportClickListener that holds the row's position. That
 * listener reads this adapter's activity and items fields at tap time, so after setItems an older
 * row's listener reads the new list.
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
import java.util.HashMap;

public class AirportListAdapter extends BaseAdapter implements OnClickListener {

    Activity activity;
    ArrayList items;
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;
    public Resources resources;

    public AirportListAdapter( Activity activity, ArrayList items, Resources resources ) {
        this.activity = activity;
        this.items = items;
        this.resources = resources;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the stored map; the click listener reads items directly
        // instead.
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

        // Items must be HashMap<String, String>; any other element type throws ClassCastException
        // here.
        HashMap<String, String> item = (HashMap<String, String>) items.get(position);
        AirportHolder holder = null;
        View view = convertView;

        if( view == null ) {
            holder = new AirportHolder();
            view = inflater.inflate(R.layout.airportitem, null);
        } else {
            holder = (AirportHolder)view.getTag();
        }

        // Looked up again on every bind, even with a reused holder, and then stored back as the
        // tag.
        holder.cityView = (TextView) view.findViewById( R.id.airportCity);
        holder.detailsView = (TextView) view.findViewById(R.id.airportDetails);
        view.setTag(holder);

		holder.cityView.setText(item.get("city"));
        holder.detailsView.setText(item.get("complement"));

        view.setOnClickListener(new AirportClickListener(this, position));

        return view;
    }
}
