/*
 * Single-choice handler for the nationality dialog: the tapped row index goes unchanged to
 * selectNationality, and then the dialog closes.
 */
package lormelix.app.booking;

import android.content.DialogInterface;

class PassengerNationalityChoiceListener implements DialogInterface.OnClickListener {

    final Passenger passenger;

    PassengerNationalityChoiceListener(Passenger caller) {
        passenger = caller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        passenger.selectNationality(which);
        dialog.dismiss();
    }

}
