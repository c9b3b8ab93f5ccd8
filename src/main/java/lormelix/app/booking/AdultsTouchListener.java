package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

class AdultsTouchListener implements View.OnTouchListener {
  final Booking booking;

  AdultsTouchListener(Booking booking) {
    this.booking = booking;
  }

  /**
   * Any action other than ACTION_UP or ACTION_CANCEL dims the button. Returning false keeps the
   * click listener working.
   */
  @Override public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      this.booking.adultsButton.setAlpha(1);
    } else {
      this.booking.adultsButton.setAlpha(0.5f);
    }
    return false;
  }
}
