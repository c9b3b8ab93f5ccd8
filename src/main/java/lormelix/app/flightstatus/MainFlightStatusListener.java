/*
 * On tap, launches LoadingOutAPI for the flight status process and waits for its result.
 */
package lormelix.app.flightstatus;

import lormelix.app.LoadingOutAPI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MainFlightStatusListener implements View.OnClickListener {
    final Main main;

    MainFlightStatusListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {

        Bundle data = new Bundle();
        data.putString("process", "flightStatus");
        Intent intent = new Intent(this.main, LoadingOutAPI.class);
        intent.putExtras(data);
        // Request code 1 identifies this launch when the result returns to the host activity.
        main.startActivityForResult(intent, 1);
    }
}
