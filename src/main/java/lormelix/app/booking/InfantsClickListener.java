/*
 * Each click opens the held Booking's passenger picker for type 2; the Booking comes from the
 * constructor.
 */
package lormelix.app.booking;

import android.view.View;

class InfantsClickListener implements View.OnClickListener {
  final Booking booking;

  InfantsClickListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    // Type 2 maps to setChildren in BookingPickerConfirmListener.
    this.booking.showPassengerPicker(2);
  }
}
