/*
 * Retry handler: relaunches LoadingOutAPI with its current extras and finishes the old instance,
 * so the request restarts from whichever step those extras name.
 */
package lormelix.app;

import android.content.Intent;
import android.view.View;

class LoadingOutRetryClickListener implements View.OnClickListener {

	final LoadingOutAPI activity;
	
	LoadingOutRetryClickListener(LoadingOutAPI activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent(activity, LoadingOutAPI.class);
		intent.putExtras(activity.extras);
		
		activity.startActivity(intent);
		activity.finish();
	}

}
