package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback: the nationality row is at half opacity while touched and full on
 * ACTION_UP or ACTION_CANCEL.
 */
class PassengerNationalityTouchListener implements View.OnTouchListener {

    final Passenger passenger;

    PassengerNationalityTouchListener(Passenger caller) {
        passenger = caller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            passenger.nationalityButton.setAlpha(1f);
        }
        else {
            passenger.nationalityButton.setAlpha(0.5f);
        }
        // Returning false lets the click listener still receive the tap.
        return false;
    }

}
