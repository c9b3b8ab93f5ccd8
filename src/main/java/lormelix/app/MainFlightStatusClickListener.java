/*
 * Flight-status tile handler: opens LoadingOutAPI with process "flightStatus", the first of its
 * two chained requests; the menu stays underneath.
 */
package lormelix.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MainFlightStatusClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainFlightStatusClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        
		Bundle bundle = new Bundle();
		bundle.putString("process", "flightStatus");
		
		Intent intent = new Intent(activity, LoadingOutAPI.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
