/*
 * Booking-tile handler: opens the Booking activity on top of the main menu, which stays in the
 * back stack.
 */
package lormelix.app;

import lormelix.app.booking.Booking;

import android.content.Intent;
import android.view.View;

class MainBookingClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainBookingClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        
		activity.startActivity(new Intent(activity, Booking.class));
	}

}
