/*
 * Switches the booking screen to round trip on tap by calling setRoundTrip(true).
 */
package lormelix.app.booking;

import android.view.View;

class BookingToggleOnListener implements View.OnClickListener {
  final Booking booking;

  BookingToggleOnListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    this.booking.setRoundTrip(true);
  }
}
