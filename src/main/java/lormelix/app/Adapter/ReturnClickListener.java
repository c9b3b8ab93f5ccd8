/*
 * On a return-date tap, reads the price for key position+1 from the adapter's current prices. If a
 * price is found, it submits that 1-based index to the Dates activity. Otherwise it shows a short
 * toast and submits nothing, matching the unavailable row drawn by ReturnAdapter.
 */
package lormelix.app.Adapter;

import lormelix.app.booking.Dates;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import org.json.JSONException;

class ReturnClickListener implements OnClickListener {
    final ReturnAdapter adapter;
    private int position;

    ReturnClickListener(ReturnAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }
    @Override
    public void onClick(View v) {
        String priceText = "unavailable";

        try {
            priceText = adapter.prices.getString("" + (position + 1));
        } catch (JSONException e) {}
        if (!priceText.equals("unavailable")) {
            ((Dates)adapter.activity).submitDates(position + 1);
        } else {
            Toast.makeText(adapter.activity.getApplicationContext(), "Il n'y a aucun vol à cette date", Toast.LENGTH_SHORT).show();
        }
    }
}
