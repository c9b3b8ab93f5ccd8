/*
 * Finishes the flight details activity when its back control is tapped.
 */
package lormelix.app.flightstatus;

import android.view.View;

class DetailsBackListener implements View.OnClickListener {
    final Details details;

    DetailsBackListener(Details details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        this.details.finish();
    }
}
