/*
 * Shows seven return-date rows centred on the booked return date, each with day and month from
 * BookingState and a price looked up in a JSON object keyed "1" to "7". A row without a price
 * shows the unavailable view instead of the price layout. setPrices swaps the object and redraws.
 * ReturnClickListener reads the same prices field to decide whether a tap submits the date.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import lormelix.app.booking.BookingState;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnAdapter extends BaseAdapter implements OnClickListener {

    Activity activity;
    /**
     * Package-private so ReturnClickListener reads the current prices at tap time.
     */
    JSONObject prices;

    private static LayoutInflater inflater = null;
    public Resources resources;

    public ReturnAdapter( Activity activity, JSONObject prices, Resources resources ) {
        this.activity = activity;
        this.prices = prices;
        this.resources = resources;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setPrices(JSONObject prices) {
        this.prices = prices;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Fixed at seven whatever the prices object holds; missing keys just show as unavailable.
        return 7;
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

        // Seven entries, offset from -3 to +3 around the return date
        String[] dateParts = BookingState.getInstance().getReturnDate().getShiftedDateParts(position - 3);
        // A missing key keeps this marker, and a stored value equal to it is treated the same as a
        // missing one.
        String priceText = "unavailable";

        try {
            // Example: position 2 reads key "3" and shows the date parts shifted by -1.
            priceText = prices.getString("" + (position + 1));
        } catch (JSONException e) {}

        ReturnHolder holder = null;
        View view = convertView;

        if( view == null ) {
            holder = new ReturnHolder();
            view = inflater.inflate( R.layout.booking_dates_itemreturn, null);
        } else {
            holder = (ReturnHolder)view.getTag();
        }

        holder.dayView = (TextView) view.findViewById( R.id.returnDay);
        holder.monthView = (TextView) view.findViewById(R.id.returnMonth);
        holder.priceView = (TextView) view.findViewById(R.id.returnPrice);
        holder.unavailableView = (TextView) view.findViewById(R.id.unavailable);
        holder.priceLayout = (LinearLayout) view.findViewById(R.id.priceLayout);
        view.setTag(holder);

        holder.dayView.setText("" + dateParts[0]);
        holder.monthView.setText(dateParts[1]);
        // Both branches set both visibilities, so a recycled row never keeps the other state.
        if (priceText.equals("unavailable")) {
            holder.priceLayout.setVisibility(View.GONE);
            holder.unavailableView.setVisibility(View.VISIBLE);
        } else {
            holder.priceView.setText(priceText);
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.unavailableView.setVisibility(View.GONE);
        }

        view.setOnClickListener(new ReturnClickListener(this, position));

        return view;
    }
}
