package lormelix.app;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every action, press or release, leaves the flight status tile fully opaque. Returning false lets
 * its click listener still fire.
 */
class MainFlightStatusTouchListener implements View.OnTouchListener {

	final MainActivity activity;
	
	MainFlightStatusTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        
    	if (event.getAction() == MotionEvent.ACTION_UP) {
            
    		activity.flightStatusButton.setAlpha((float) 1.0);
            
        } else {
            
            activity.flightStatusButton.setAlpha((float) 1.0);
        }
        
        return false;
    }

}
