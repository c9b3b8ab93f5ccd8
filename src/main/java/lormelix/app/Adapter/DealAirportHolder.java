/*
 * Holds the city and details views of one deal airport row.
 */
package lormelix.app.Adapter;

import android.widget.TextView;

public class DealAirportHolder {
    public TextView cityView;
    public TextView detailsView;
}
