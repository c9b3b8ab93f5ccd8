package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback: the title row is at half opacity while touched and full on
 * ACTION_UP or ACTION_CANCEL.
 */
class PassengerTitleTouchListener implements View.OnTouchListener {

    final Passenger passenger;

    PassengerTitleTouchListener(Passenger caller) {
        passenger = caller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            passenger.titleButton.setAlpha(1f);
        }
        else {
            passenger.titleButton.setAlpha(0.5f);
        }
        // Returning false lets the click listener still receive the tap.
        return false;
    }

}
