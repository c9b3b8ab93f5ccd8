/*
 * Dims the return date button to half opacity while it is pressed and restores it to full opacity
 * on release or cancel.
 */
package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

class ReturnDateTouchListener implements View.OnTouchListener {
  final Booking booking;

  ReturnDateTouchListener(Booking booking) {
    this.booking = booking;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      this.booking.returnDateButton.setAlpha(1);
    } else {
      this.booking.returnDateButton.setAlpha(0.5f);
    }
    // Not consuming the event lets the button's click listener still open the date picker.
    return false;
  }
}
