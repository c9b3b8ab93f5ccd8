/*
 * Opens the About screen from the main menu; the menu stays underneath, so back returns to it.
 */
package lormelix.app;

import android.content.Intent;
import android.view.View;

class MainAboutClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainAboutClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        
		activity.startActivity(new Intent(activity, About.class));
	}

}
