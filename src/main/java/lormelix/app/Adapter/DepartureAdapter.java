/*
 * Shows departure dates as rows from an ArrayList of String arrays: element 0 is the day, and
 * elements 1 and 2 are joined as the month line. One row is highlighted with the statusbar color
 * and the rest use principal. selectedPosition, starting at 3, decides the color painted in
 * getView. A tap goes through DepartureClickListener to highlightDeparture, which records the new
 * position and repaints the visible rows at once.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class DepartureAdapter extends BaseAdapter implements OnClickListener {

    Activity activity;
    private ArrayList items;
    private static LayoutInflater inflater = null;
    public Resources resources;
    /**
     * The first view returned by getView, kept as a handle for reaching the parent AdapterView.
     */
    private View cachedView;
    /**
     * The highlighted position, painted on every bind so a recycled row drops an earlier highlight.
     */
    private int selectedPosition = 3;

    public DepartureAdapter( Activity activity, ArrayList items, Resources resources ) {
        this.activity = activity;
        this.items = items;
        this.resources = resources;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Called with the tapped row's view; that view's parent must be an AdapterView, or the cast
     * throws.
     */
    final void highlightDeparture(int pos, View highlightedView) {
        selectedPosition = pos;
        AdapterView parent = (AdapterView)highlightedView.getParent();
        // Position i is child i less the first visible position. A position with no child, or a
        // child without departureLayout, throws and is skipped by the empty catch.
        for (int i = 0; i < getCount(); i++) {
            // Example: with first visible position 2, position 5 maps to child 3 and position 0 to
            // child -2, which has no view.
            View childView = parent.getChildAt(i - parent.getFirstVisiblePosition());
            try {
                LinearLayout departureLayout = (LinearLayout)childView.findViewById( R.id.departureLayout);
                if (i == pos) {
                    departureLayout.setBackgroundColor(resources.getColor(R.color.statusbar));
                } else {
                    departureLayout.setBackgroundColor(resources.getColor(R.color.principal));
                }
            }
            catch(Exception e) {}
        }
    }

    // Highlights the entry at position 3 again
    public void refreshHighlight() {
        // Does nothing until getView has returned at least one row.
        if (cachedView != null ) {
            highlightDeparture(3, cachedView);
        }
    }

    @Override
    public int getCount() {
        return items.size();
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

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 is the only type-0 row, so the list never hands its view to another position,
        // or another position's view to it.
        if (position == 3) return 0;
        else return 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Each element must be a String[] with at least three entries, or the cast or the indexing
        // below throws.
        String[] departure = (String []) items.get(position);
        DepartureHolder holder = null;
        View view = convertView;

        if( view == null ) {
            holder = new DepartureHolder();
            view = inflater.inflate(R.layout.booking_dates_itemdeparture, null);
        } else {
            holder = (DepartureHolder)view.getTag();
        }

        // Every bind paints the row, so a recycled view keeps no earlier highlight.
        holder.layout = (LinearLayout)view.findViewById(R.id.departureLayout);
        holder.layout.setBackgroundColor(resources.getColor(position == selectedPosition ? R.color.statusbar : R.color.principal));
        holder.dayView = (TextView) view.findViewById( R.id.departureDay);
        holder.monthView = (TextView) view.findViewById(R.id.departureMonth);
        view.setTag(holder);

        holder.dayView.setText(departure[0]);
        holder.monthView.setText(departure[1]+ " " + departure[2]);

        view.setOnClickListener(new DepartureClickListener(this, position));
        // Set once and never replaced, so later it may be a view recycled for another row;
        // highlightDeparture only uses its parent.
        if (cachedView == null) {
            cachedView = view;
        }
        return view;
    }
}
