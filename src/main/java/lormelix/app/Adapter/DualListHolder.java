/*
 * Holds a title, a subtitle and two list views for one dual-list row.
 */
package lormelix.app.Adapter;

import android.widget.ListView;
import android.widget.TextView;

public class DualListHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ListView firstList;
    public ListView secondList;
}
