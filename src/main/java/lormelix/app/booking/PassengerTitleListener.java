/*
 * Click handler on the title row that opens the title choice dialog of its Passenger screen.
 */
package lormelix.app.booking;

import android.view.View;

class PassengerTitleListener implements View.OnClickListener {

    final Passenger passenger;

    PassengerTitleListener(Passenger caller) {
        passenger = caller;
    }

    @Override
    public void onClick(View v) {
        passenger.showTitleDialog();
    }

}
