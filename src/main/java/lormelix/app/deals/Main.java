/*
 * Lists the featured airports for deals and starts the Loading activity for a chosen airport. This
 * activity is not finished when it launches Loading, so returning from there comes back to this
 * list.
 */
package lormelix.app.deals;

import lormelix.app.Adapter.DealAirportAdapter;
import lormelix.app.Loading;
import lormelix.app.model.AirportData;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

public class Main extends Activity {

    private ListView airportList;
    private LinearLayout backButton;

    /**
     * Tags the launch with process "deals" and the given airport code; whatever receives it must
     * use these same extra keys.
     */
    public void openDealsLoading(String airportCode) {
        Bundle data = new Bundle();
        data.putString("process", "deals");
        data.putString("airport", airportCode);

        Intent loading = new Intent(this, Loading.class);
        loading.putExtras(data);
        this.startActivity(loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deals);

        backButton = (LinearLayout) findViewById(R.id.btn_back);
        airportList = (ListView) findViewById(R.id.dealsAirports);

        // The adapter receives this activity as context along with the static featured airport
        // list.
        DealAirportAdapter airportSelectionAdapter = new DealAirportAdapter(this, AirportData.featuredAirports, this.getResources());
        airportList.setAdapter(airportSelectionAdapter);

        backButton.setOnClickListener(new MainBackListener(this));
    }
}
