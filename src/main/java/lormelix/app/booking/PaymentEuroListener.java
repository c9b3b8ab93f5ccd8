/*
 * Click handler on the euro button that asks its Payment screen to confirm the "euro" method.
 */
package lormelix.app.booking;

import android.view.View;

class PaymentEuroListener implements View.OnClickListener {

    final Payment payment;

    PaymentEuroListener(Payment caller) {
        payment = caller;
    }

    @Override
    public void onClick(View v) {
        payment.confirmPayment("euro");
    }

}
