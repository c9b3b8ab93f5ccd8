package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

class DepartureAirportTouchListener implements View.OnTouchListener {
  final Booking booking;

  DepartureAirportTouchListener(Booking booking) {
    this.booking = booking;
  }

  /**
   * Any non-ACTION_UP action sets half opacity, and release restores it. Returning false lets the
   * click still open the airport list.
   */
  @Override public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP) {
      this.booking.departureAirportButton.setAlpha(1);
    } else {
      this.booking.departureAirportButton.setAlpha((float) 0.5);
    }
    return false;
  }
}
