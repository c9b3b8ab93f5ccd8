package lormelix.app.booking;

import android.content.DialogInterface;

/**
 * Passes the stored payment type to submitPayment, then closes the dialog once that call returns.
 */
class PaymentConfirmListener implements DialogInterface.OnClickListener {
  final Payment payment;
  final String type;

  PaymentConfirmListener(Payment payment, String type) {
    this.payment = payment;
    this.type = type;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    this.payment.submitPayment(this.type);
    dialog.dismiss();
  }
}
