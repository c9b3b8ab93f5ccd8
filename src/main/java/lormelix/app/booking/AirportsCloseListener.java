/*
 * Click handler that closes the Airports screen it was built with by calling finish on it.
 */
package lormelix.app.booking;

import android.view.View;

class AirportsCloseListener implements View.OnClickListener {

    final Airports airports;

    AirportsCloseListener(Airports caller) {
        airports = caller;
    }

    @Override
    public void onClick(View v) {
        airports.finish();
    }

}
