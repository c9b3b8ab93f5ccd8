/*
 * Shows the deals for one airport. It parses the JSON passed in its launching intent, binds the
 * resulting array to a list through DealsAdapter, and wires the back control.
 */
package lormelix.app.deals;

import lormelix.app.Adapter.DealsAdapter;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealsList extends Activity {

    private ListView dealsListView;
    private JSONArray dealsArray;
    private LinearLayout backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deals_list);

        Bundle data = this.getIntent().getExtras();
        try {
            // The dealsArray field is read as a string and parsed a second time, so malformed data
            // in either layer lands in the JSONException branch.
            JSONObject result = new JSONObject(data.getString("dealsresult"));
            dealsArray = new JSONArray(result.getString("dealsArray"));
        } catch (JSONException e) {
            // Unparseable deals data sends the user back to airport selection instead of showing
            // an empty list.
            Intent mainMenu = new Intent(this, Main.class);
            this.startActivity(mainMenu);
            this.finish();
            return;
        } catch (Exception e) {
            Intent error = new Intent(this, lormelix.app.Error.class);
            error.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(error);
            this.finish();
            return;
        }

        dealsListView = (ListView) findViewById(R.id.dealsList);
        backButton = (LinearLayout) findViewById(R.id.btn_back);


        backButton.setOnClickListener(new DealsBackListener(this));

        DealsAdapter dealsAdapter = new DealsAdapter(this, dealsArray, getResources());
        dealsListView.setAdapter(dealsAdapter);
    }
}
