package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

class BabiesTouchListener implements View.OnTouchListener {
  final Booking booking;

  BabiesTouchListener(Booking booking) {
    this.booking = booking;
  }

  /**
   * Dims until ACTION_UP or ACTION_CANCEL restores full opacity. Returning false lets the click
   * listener still receive the tap.
   */
  @Override public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      this.booking.babiesButton.setAlpha(1);
    } else {
      this.booking.babiesButton.setAlpha(0.5f);
    }
    return false;
  }
}
