/*
 * Click handler on the agency button that asks its Payment screen to confirm the "agency" method.
 */
package lormelix.app.booking;

import android.view.View;

class PaymentAgencyListener implements View.OnClickListener {

    final Payment payment;

    PaymentAgencyListener(Payment caller) {
        payment = caller;
    }

    @Override
    public void onClick(View v) {
        payment.confirmPayment("agency");
    }

}
