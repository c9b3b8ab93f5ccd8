/*
 * Closes the deals list activity when its back control is tapped, returning to the previous
 * screen.
 */
package lormelix.app.deals;

import android.view.View;

class DealsBackListener implements View.OnClickListener {
    final DealsList dealsList;

    DealsBackListener(DealsList dealsList) {
        this.dealsList = dealsList;
    }

    @Override
    public void onClick(View v) {
        this.dealsList.finish();
    }
}
