/*
 * Dialog button handler for the payment screen. It only dismisses the dialog and never reads the
 * Payment it holds.
 */
package lormelix.app.booking;

import android.content.DialogInterface;

class PaymentDismissListener implements DialogInterface.OnClickListener {
  final Payment payment;

  PaymentDismissListener(Payment payment) {
    this.payment = payment;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
