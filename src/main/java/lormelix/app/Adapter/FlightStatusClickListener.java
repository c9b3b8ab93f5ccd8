/*
 * Opens the Details activity for a tapped status row, putting that row's HashMap into the intent
 * extras under "flight" as a Serializable; the adapter's items list is read at click time, so the
 * position must still be valid then.
 */
package lormelix.app.Adapter;

import lormelix.app.flightstatus.Details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class FlightStatusClickListener implements View.OnClickListener{   
    final FlightStatusAdapter adapter;
    private int position;

    FlightStatusClickListener(FlightStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activity, Details.class);
        Bundle b = new Bundle();
        b.putSerializable("flight",(Serializable) adapter.items.get(position));
        i.putExtras(b);
        adapter.activity.startActivity(i);
    }

}
