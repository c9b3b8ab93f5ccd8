/*
 * Opens an external map app at the aircraft position stored by the details activity, labelled with
 * the flight number.
 */
package lormelix.app.flightstatus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DetailsMapListener implements View.OnClickListener {
    final Details details;

    DetailsMapListener(Details details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        String flightLabel = "Vol " + this.details.flight.get("flight");

        String geo = "geo:" + this.details.latitude + "," + this.details.longitude;
        // For latitude 48.8, longitude 2.3 and flight AF1 this yields
        // geo:48.8,2.3?q=48.8%2C2.3(Vol%20AF1)&z=2, a labelled pin query at zoom 2.
        Uri locationUri = Uri.parse(geo + "?q=" + Uri.encode(details.latitude + "," + details.longitude + "(" + flightLabel + ")") + "&z=2");
        Intent openMaps = new Intent(Intent.ACTION_VIEW, locationUri);
        details.startActivity(openMaps);
    }
}
