/*
 * Each click opens the held Booking's passenger picker for type 1; the listener keeps no other
 * state.
 */
package lormelix.app.booking;

import android.view.View;

class AdultsClickListener implements View.OnClickListener {
  final Booking booking;

  AdultsClickListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    // Type 1 maps to setAdults in BookingPickerConfirmListener.
    this.booking.showPassengerPicker(1);
  }
}
