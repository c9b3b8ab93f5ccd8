/*
 * Handles a tap on one airport row: it reads the "aita" value of the item map at the stored
 * position and passes it to the Airports activity's selectAirport.
 */
package lormelix.app.Adapter;

import lormelix.app.booking.Airports;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.HashMap;

class AirportClickListener implements OnClickListener {
    final AirportListAdapter adapter;
    private int position;

    AirportClickListener(AirportListAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }
    @Override
    public void onClick(View v) {

        ((Airports)adapter.activity).selectAirport(((HashMap<String, String>) adapter.items.get(position)).get("aita"));
    }
}
