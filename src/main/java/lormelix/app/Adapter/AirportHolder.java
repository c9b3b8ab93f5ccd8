/*
 * Holds the two text views of one airport row between binds.
 */
package lormelix.app.Adapter;

import android.widget.TextView;

public class AirportHolder {
    public TextView cityView;
    public TextView detailsView;
}
