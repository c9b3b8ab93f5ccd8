/*
 * Binds a JSON array of deal objects to deal rows, one row per array element. getView inflates or
 * reuses a row and fills the destination, price, before and date texts from the element's keys. It
 * also sets a DealClickListener that opens booking without any deal data.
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

public class DealsAdapter extends BaseAdapter implements OnClickListener {

    Activity activity;
    private JSONArray deals;
    /**
     * Static and overwritten by each constructor, so all instances share the most recent inflater.
     */
    private static LayoutInflater inflater = null;
    public Resources resources;

    public DealsAdapter( Activity activity, JSONArray deals, Resources resources ) {
        this.activity = activity;
        this.deals = deals;
        this.resources = resources;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reads the length on each call; no count of its own is kept.
        return deals.length();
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

        JSONObject deal = null;
        DealHolder holder = null;
        View view = convertView;

        if( view == null ) {
            holder = new DealHolder();
            view = inflater.inflate(R.layout.deals_item, null);
        } else {
            holder = (DealHolder)view.getTag();
        }

        holder.destinationView = (TextView) view.findViewById( R.id.dealdestination);
        holder.priceView = (TextView) view.findViewById(R.id.dealprice);
        holder.periodView = (TextView) view.findViewById(R.id.dealperiod);
        holder.beforeView = (TextView) view.findViewById(R.id.dealbefore);
		view.setTag(holder);

        // A missing key leaves its view empty, so a recycled row shows no text of another deal.
        try {
            // JSONArray.get throws JSONException for an index outside the array; the catch then
            // leaves the row's texts as they were.
            deal = (JSONObject) deals.get(position);
            holder.destinationView.setText(deal.optString("city"));
            holder.priceView.setText(deal.optString("price"));
            holder.beforeView.setText(deal.optString("before"));
            holder.periodView.setText(deal.optString("dateflight"));

        } catch (JSONException e) {}

        // A new listener is made on each bind; it ignores the position, so every row opens the
        // same booking screen.
        view.setOnClickListener(new DealClickListener(this));

        return view;
    }
}
