/*
 * Miles-tile handler: opens the miles section's Login activity above the main menu, which stays in
 * the back stack.
 */
package lormelix.app;

import lormelix.app.miles.Login;

import android.content.Intent;
import android.view.View;

class MainMilesClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	MainMilesClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        
		activity.startActivity(new Intent(activity, Login.class));
	}

}
