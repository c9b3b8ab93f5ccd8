/*
 * Switches the booking screen to one way on tap by calling setRoundTrip(false).
 */
package lormelix.app.booking;

import android.view.View;

class BookingToggleOffListener implements View.OnClickListener {
  final Booking booking;

  BookingToggleOffListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    this.booking.setRoundTrip(false);
  }
}
