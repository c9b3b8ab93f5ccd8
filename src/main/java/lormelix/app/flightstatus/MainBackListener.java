/*
 * Finishes the flight status main activity when its back control is tapped.
 */
package lormelix.app.flightstatus;

import android.view.View;

class MainBackListener implements View.OnClickListener {
    final Main main;

    MainBackListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        this.main.finish();
    }
}
