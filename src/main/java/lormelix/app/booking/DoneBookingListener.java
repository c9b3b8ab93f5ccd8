/*
 * Click handler that restarts the flow: it opens the Booking screen and then finishes the Done
 * screen it was built with.
 */
package lormelix.app.booking;

import android.content.Intent;
import android.view.View;

class DoneBookingListener implements View.OnClickListener {

    final Done done;

    DoneBookingListener(Done caller) {
        done = caller;
    }

    @Override
    public void onClick(View v) {
        done.startActivity(new Intent(done, Booking.class));
        done.finish();
    }

}
