/*
 * At launch, chooses between a one-time intro screen and the main menu, using the "firstlaunch"
 * flag in the private "preferences" file.
 */
package lormelix.app;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

public class Intro extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		SharedPreferences preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
		
		// A missing flag counts as a first launch. The flag is written false before the intro is
		// shown, so the intro appears only once even if the user leaves without pressing start.
		if (preferences.getBoolean("firstlaunch", true)) {
			
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("firstlaunch", false);
			editor.apply();
			
			setContentView(R.layout.intro);
			
	        Button startButton = (Button) findViewById(R.id.btn_start);
			
	        startButton.setOnClickListener(new IntroStartClickListener(this));
			
		} else {
			
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}
	
}
