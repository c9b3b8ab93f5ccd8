/*
 * Click handler on the back button that finishes the Dates screen it was built with.
 */
package lormelix.app.booking;

import android.view.View;

class DatesBackListener implements View.OnClickListener {

    final Dates dates;

    DatesBackListener(Dates caller) {
        dates = caller;
    }

    @Override
    public void onClick(View v) {
        dates.finish();
    }

}
