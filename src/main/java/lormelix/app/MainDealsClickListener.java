/*
 * Handler for the tile stored as alertsButton: opens the deals section's Main activity and leaves
 * the menu underneath.
 */
package lormelix.app;

import lormelix.app.deals.Main;

import android.content.Intent;
import android.view.View;

class MainDealsClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainDealsClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        
		activity.startActivity(new Intent(activity, Main.class));
	}

}
