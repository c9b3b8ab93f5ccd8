package lormelix.app.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row views for a departure date. layout is the row whose background shows the highlight.
 */
public class DepartureHolder {
    public LinearLayout layout;
    public TextView dayView;
    public TextView monthView;
}
