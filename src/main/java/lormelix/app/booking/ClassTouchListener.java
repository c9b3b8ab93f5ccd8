/*
 * Dims the class button to half opacity while it is pressed and restores full opacity on release
 * or cancel.
 */
package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

class ClassTouchListener implements View.OnTouchListener {
  final Booking booking;

  ClassTouchListener(Booking booking) {
    this.booking = booking;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      this.booking.classButton.setAlpha(1);
    } else {
      this.booking.classButton.setAlpha(0.5f);
    }
    // Returning false leaves the event unconsumed, so the click listener still opens the class
    // picker.
    return false;
  }
}
