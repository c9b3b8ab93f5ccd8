package lormelix.app;

import aircouscous.app.R;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain About screen opened from the menu's legals tile.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

}
