package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback: the agency button is at half opacity while touched and full on
 * ACTION_UP or ACTION_CANCEL.
 */
class PaymentAgencyTouchListener implements View.OnTouchListener {

    final Payment payment;

    PaymentAgencyTouchListener(Payment caller) {
        payment = caller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            payment.agencyButton.setAlpha(1f);
        }
        else {
            payment.agencyButton.setAlpha(0.5f);
        }
        // Returning false lets the click listener still receive the tap.
        return false;
    }

}
