/*
 * Holds the four text views of one deal row for reuse.
 */
package lormelix.app.Adapter;

import android.widget.TextView;

public class DealHolder {
    public TextView destinationView;
    public TextView priceView;
    public TextView periodView;
    public TextView beforeView;
}
