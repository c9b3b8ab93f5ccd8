/*
 * Retry handler: starts a fresh Loading with the same extras, so the same process is requested
 * again, and finishes the failed instance.
 */
package lormelix.app;

import android.content.Intent;
import android.view.View;

class LoadingRetryClickListener implements View.OnClickListener {

	final Loading activity;
	
	LoadingRetryClickListener(Loading activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent(activity, Loading.class);
		intent.putExtras(activity.extras);
		
		activity.startActivity(intent);
		activity.finish();
	}

}
