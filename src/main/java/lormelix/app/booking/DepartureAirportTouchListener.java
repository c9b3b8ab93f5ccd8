package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

class DepartureAirportTouchListener implements View.OnTouchListener {
  final Booking booking;

  DepartureAirportTouchListener(Booking booking) {
    this.booking = booking;
  }

  /**
   * Any action but ACTION_UP or ACTION_CANCEL sets half opacity, and those restore it. Returning
   * false lets the click still open the airport list.
   */
  @Override public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      this.booking.departureAirportButton.setAlpha(1);
    } else {
      this.booking.departureAirportButton.setAlpha(0.5f);
    }
    return false;
  }
}
