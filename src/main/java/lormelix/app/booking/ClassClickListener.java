/*
 * Opens the class-choice dialog on tap through Booking's showClassPicker.
 */
package lormelix.app.booking;

import android.view.View;

class ClassClickListener implements View.OnClickListener {
  final Booking booking;

  ClassClickListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    this.booking.showClassPicker();
  }
}
