/*
 * Dialog button handler for the booking screen. It only dismisses the dialog and never reads the
 * Booking it holds.
 */
package lormelix.app.booking;

import android.content.DialogInterface;

class BookingDismissListener implements DialogInterface.OnClickListener {
  final Booking booking;

  BookingDismissListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
