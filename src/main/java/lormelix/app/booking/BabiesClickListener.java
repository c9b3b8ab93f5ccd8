/*
 * Each click opens the held Booking's passenger picker for type 3, whatever view was clicked;
 * nothing else is stored.
 */
package lormelix.app.booking;

import android.view.View;

class BabiesClickListener implements View.OnClickListener {
  final Booking booking;

  BabiesClickListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    // Type 3 maps to setInfants in BookingPickerConfirmListener.
    this.booking.showPassengerPicker(3);
  }
}
