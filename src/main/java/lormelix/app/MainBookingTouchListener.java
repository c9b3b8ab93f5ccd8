/*
 * Touch handler for the booking tile: sets the tile's alpha to 1.0 on every touch event and
 * returns false. The event is therefore not consumed, and the tile's click listener still fires.
 */
package lormelix.app;

import android.view.MotionEvent;
import android.view.View;

class MainBookingTouchListener implements View.OnTouchListener {

	final MainActivity activity;
	
	MainBookingTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        
    	if (event.getAction() == MotionEvent.ACTION_UP) {
            
            activity.bookingButton.setAlpha(1.0f);
            
        } else {
            
            activity.bookingButton.setAlpha(1.0f);
        }
        
        return false;
    }

}
