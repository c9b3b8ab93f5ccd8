/*
 * Handles a tap in the class-choice dialog by passing a class number to Booking, refreshing the
 * class display and closing the dialog.
 */
package lormelix.app.booking;

import android.content.DialogInterface;

class BookingSelectClassListener implements DialogInterface.OnClickListener {
  final Booking booking;

  BookingSelectClassListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // The item index is zero-based, so the first item gives class 1.
    this.booking.updateClass(which + 1);
    this.booking.restoreClass();
    dialog.dismiss();
  }
}
