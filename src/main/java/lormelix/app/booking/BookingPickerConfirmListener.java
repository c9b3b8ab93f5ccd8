/*
 * Applies a number picker's value when its dialog is confirmed. The value is stored in the shared
 * session's passenger count for the given type, shown in the matching Booking text view, and then
 * the dialog is closed.
 */
package lormelix.app.booking;

import android.content.DialogInterface;
import android.widget.NumberPicker;

class BookingPickerConfirmListener implements DialogInterface.OnClickListener {
  final Booking booking;
  final NumberPicker picker;
  final int passengerType;

  BookingPickerConfirmListener(Booking booking, NumberPicker picker,
                                int passengerType) {
    this.booking = booking;
    this.picker = picker;
    this.passengerType = passengerType;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    int pickerValue = this.picker.getValue();
    // Type 1 sets adults in adultsView, 2 sets children in infantsView, and 3 sets infants in
    // babiesView. Any other type changes nothing, but the dialog is still dismissed.
    switch (this.passengerType) {
      case 1: this.booking.session.setAdults(pickerValue);
              this.booking.adultsView.setText(pickerValue + ""); break;

      case 2: this.booking.session.setChildren(pickerValue);
              this.booking.infantsView.setText(pickerValue + ""); break;

      case 3: this.booking.session.setInfants(pickerValue);
              this.booking.babiesView.setText(pickerValue + ""); break;
    }
    dialog.dismiss();
  }
}
