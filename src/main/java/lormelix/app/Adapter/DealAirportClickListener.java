/*
 * On tap, looks up the Airport at the stored position in the adapter's current items and passes
 * its IATA code to the Main activity's openDealsLoading.
 */
package lormelix.app.Adapter;

import lormelix.app.deals.Main;
import lormelix.app.model.Airport;

import android.view.View;
import android.view.View.OnClickListener;

class DealAirportClickListener implements OnClickListener {
    final DealAirportAdapter adapter;
    private int position;

    DealAirportClickListener(DealAirportAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }
    @Override
    public void onClick(View v) {

        ((Main)adapter.activity).openDealsLoading(((Airport) adapter.items.get(position)).getIata());
    }
}
