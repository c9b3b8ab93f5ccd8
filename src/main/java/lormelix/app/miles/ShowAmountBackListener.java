/*
 * Finishes the miles balance activity when its back control is tapped.
 */
package lormelix.app.miles;

import android.view.View;

class ShowAmountBackListener implements View.OnClickListener {
    final ShowAmount amount;

    ShowAmountBackListener(ShowAmount amount) {
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        this.amount.finish();
    }
}
