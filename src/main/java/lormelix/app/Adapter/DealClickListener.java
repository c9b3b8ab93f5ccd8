/*
 * Starts the Booking activity from the adapter's activity when a deal row is tapped; the Intent
 * carries no extras, so the tapped deal is not passed.
 */
package lormelix.app.Adapter;

import lormelix.app.booking.Booking;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class DealClickListener implements OnClickListener {
    final DealsAdapter adapter;

    DealClickListener(DealsAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, Booking.class);
        adapter.activity.startActivity(intent);
    }
}
