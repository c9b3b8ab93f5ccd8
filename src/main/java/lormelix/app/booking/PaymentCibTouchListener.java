package lormelix.app.booking;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback: the CIB button is at half opacity while touched and full on
 * ACTION_UP or ACTION_CANCEL.
 */
class PaymentCibTouchListener implements View.OnTouchListener {

    final Payment payment;

    PaymentCibTouchListener(Payment caller) {
        payment = caller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            payment.cibButton.setAlpha(1f);
        }
        else {
            payment.cibButton.setAlpha(0.5f);
        }
        // Returning false lets the click listener still receive the tap.
        return false;
    }

}
