package lormelix.app.booking;

import android.view.View;

class BookingAction3Listener implements View.OnClickListener {
  final Booking booking;

  BookingAction3Listener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    // Type 3 maps to setInfants in BookingPickerConfirmListener.
    this.booking.showPassengerPicker(3);
  }
}
