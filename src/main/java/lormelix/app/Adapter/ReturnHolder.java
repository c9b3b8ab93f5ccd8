/*
 * Holds one return-date row's views, including the price layout that is toggled against the
 * unavailable text.
 */
package lormelix.app.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ReturnHolder {
    public LinearLayout priceLayout;
    public TextView dayView;
    public TextView monthView;
    public TextView priceView;
    public TextView unavailableView;
}
