/*
 * Click handler on the nationality row that opens the nationality choice dialog of its Passenger
 * screen.
 */
package lormelix.app.booking;

import android.view.View;

class PassengerNationalityListener implements View.OnClickListener {

    final Passenger passenger;

    PassengerNationalityListener(Passenger caller) {
        passenger = caller;
    }

    @Override
    public void onClick(View v) {
        passenger.showNationalityDialog();
    }

}
