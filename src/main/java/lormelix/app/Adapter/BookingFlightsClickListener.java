/*
 * Click handler for one booking row: it casts the adapter's activity to Flights and calls
 * selectFlight with the row position, so that adapter must be built with a Flights activity.
 */
package lormelix.app.Adapter;

import lormelix.app.booking.Flights;

import android.view.View;

class BookingFlightsClickListener implements View.OnClickListener{   
    final BookingFlightsAdapter adapter;
    private int position;

    BookingFlightsClickListener(BookingFlightsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((Flights) adapter.activity).selectFlight(position);
    }

}
