/*
 * Back-button handler for LoadingOutAPI: it finishes the activity, so the previous screen in the
 * task comes back.
 */
package lormelix.app;

import android.view.View;

class LoadingOutComeBackClickListener implements View.OnClickListener {
	
	final LoadingOutAPI activity;
	
	LoadingOutComeBackClickListener(LoadingOutAPI activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		activity.finish();
	}
	
}
