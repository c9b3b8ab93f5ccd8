/*
 * Quit-button handler for the error screen: it opens MainActivity and finishes the error activity,
 * so back does not return to it.
 */
package lormelix.app;

import android.content.Intent;
import android.view.View;

class ErrorQuitClickListener implements View.OnClickListener {

	final Error activity;
	
	ErrorQuitClickListener(Error activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

}
