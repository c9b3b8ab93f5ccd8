/*
 * Touch handler for the legal-information tile: sets its alpha to 1.0 on every touch event and
 * returns false. The event is therefore not consumed, and MainAboutClickListener still fires.
 */
package lormelix.app;

import android.view.MotionEvent;
import android.view.View;

class MainLegalsTouchListener implements View.OnTouchListener {

	final MainActivity activity;
	
	MainLegalsTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        
    	if (event.getAction() == MotionEvent.ACTION_UP) {
            
    		activity.legalsButton.setAlpha(1.0f);
            
        } else {
            
            activity.legalsButton.setAlpha(1.0f);
        }
        
        return false;
    }

}
