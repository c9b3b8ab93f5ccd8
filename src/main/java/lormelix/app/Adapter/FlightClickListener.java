package lormelix.app.Adapter;

import lormelix.app.booking.Flights;

import android.view.View;
import android.view.View.OnClickListener;

class FlightClickListener implements OnClickListener {
    final FlightListAdapter adapter;

    FlightClickListener(FlightListAdapter adapter) {
        this.adapter = adapter;
    }
    /**
     * Sends the adapter's flightIndex to the Flights activity, whichever row was tapped.
     */
    @Override
    public void onClick(View v) {
        ((Flights)adapter.activity).selectFlight(adapter.flightIndex);
    }
}
