package lormelix.app.booking;

import android.content.DialogInterface;

/**
 * Passes the stored message to submitPayment, then closes the dialog once that call returns.
 */
class PaymentConfirmListener implements DialogInterface.OnClickListener {
  final Payment payment;
  final String message;

  PaymentConfirmListener(Payment payment, String message) {
    this.payment = payment;
    this.message = message;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    this.payment.submitPayment(this.message);
    dialog.dismiss();
  }
}
