package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

class DepartureDateTouchListener implements View.OnTouchListener {
  final Booking booking;

  DepartureDateTouchListener(Booking booking) {
    this.booking = booking;
  }

  /**
   * Half opacity for any action except ACTION_UP and ACTION_CANCEL, which restore full opacity.
   * Returning false leaves the event to the click listener.
   */
  @Override public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      this.booking.departureDateButton.setAlpha(1);
    } else {
      this.booking.departureDateButton.setAlpha(0.5f);
    }
    return false;
  }
}
