/*
 * Click handler on the CIB button that asks its Payment screen to confirm the "cib" method.
 */
package lormelix.app.booking;

import android.view.View;

class PaymentCibListener implements View.OnClickListener {

    final Payment payment;

    PaymentCibListener(Payment caller) {
        payment = caller;
    }

    @Override
    public void onClick(View v) {
        payment.confirmPayment("cib");
    }

}
