/*
 * Single-choice handler for the title dialog: dialog row 0 to 2 becomes title 1 to 3 through which
 * + 1, and then the dialog closes.
 */
package lormelix.app.booking;

import android.content.DialogInterface;

class PassengerTitleChoiceListener implements DialogInterface.OnClickListener {

    final Passenger passenger;

    PassengerTitleChoiceListener(Passenger caller) {
        passenger = caller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        passenger.selectTitle(which + 1);
        dialog.dismiss();
    }

}
