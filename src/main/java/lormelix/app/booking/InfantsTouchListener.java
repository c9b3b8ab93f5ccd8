package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

class InfantsTouchListener implements View.OnTouchListener {
  final Booking booking;

  InfantsTouchListener(Booking booking) {
    this.booking = booking;
  }

  /**
   * Half opacity during touch, full opacity on ACTION_UP or ACTION_CANCEL. The event is not
   * consumed.
   */
  @Override public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      this.booking.infantsButton.setAlpha(1);
    } else {
      this.booking.infantsButton.setAlpha(0.5f);
    }
    return false;
  }
}
