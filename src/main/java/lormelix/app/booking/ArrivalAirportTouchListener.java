package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

class ArrivalAirportTouchListener implements View.OnTouchListener {
  final Booking booking;

  ArrivalAirportTouchListener(Booking booking) {
    this.booking = booking;
  }

  /**
   * Half opacity while touched, full opacity on ACTION_UP or ACTION_CANCEL. Not consuming the
   * event lets the arrival airport click proceed.
   */
  @Override public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      this.booking.arrivalAirportButton.setAlpha(1);
    } else {
      this.booking.arrivalAirportButton.setAlpha(0.5f);
    }
    return false;
  }
}
