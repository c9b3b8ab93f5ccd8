/*
 * On a departure row tap, moves the highlight to this position first, then reports the choice to
 * the Dates activity as a 1-based number (position 0 sends 1).
 */
package lormelix.app.Adapter;

import lormelix.app.booking.Dates;

import android.view.View;
import android.view.View.OnClickListener;

class DepartureClickListener implements OnClickListener {
    final DepartureAdapter adapter;
    private int position;

    DepartureClickListener(DepartureAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }
    @Override
    public void onClick(View v) {
        adapter.highlightDeparture(position, v);
        ((Dates)adapter.activity).onDepartureSelected(position + 1);
    }
}
