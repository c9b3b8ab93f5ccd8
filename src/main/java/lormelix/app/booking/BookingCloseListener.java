/*
 * Closes the booking screen on tap by calling finish on the Booking activity passed in.
 */
package lormelix.app.booking;

import android.view.View;

class BookingCloseListener implements View.OnClickListener {
  final Booking booking;

  BookingCloseListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    this.booking.finish();
  }
}
