package lormelix.app.booking;

import android.view.View;

class BookingAction1Listener implements View.OnClickListener {
  final Booking booking;

  BookingAction1Listener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    // Type 1 maps to setAdults in BookingPickerConfirmListener.
    this.booking.showPassengerPicker(1);
  }
}
