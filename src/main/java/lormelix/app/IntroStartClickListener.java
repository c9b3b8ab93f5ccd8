/*
 * Start-button handler for the intro screen: it opens MainActivity and finishes Intro, so back
 * does not return to it.
 */
package lormelix.app;

import android.content.Intent;
import android.view.View;

class IntroStartClickListener implements View.OnClickListener {

	final Intro activity;
	
	IntroStartClickListener(Intro activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

}
