/*
 * Back-button handler for Loading: it finishes the activity, which returns the user to the
 * previous screen in the task.
 */
package lormelix.app;

import android.view.View;

class LoadingComeBackClickListener implements View.OnClickListener {
	
	final Loading activity;
	
	LoadingComeBackClickListener(Loading activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		activity.finish();
	}
	
}
