/*
 * Shows an error screen whose title and details come from the launching intent's "errorTitle" and
 * "errorDetails" extras, with built-in texts as the fallback. Its single button goes back to the
 * main menu through ErrorQuitClickListener.
 */
package lormelix.app;

import aircouscous.app.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class Error extends Activity {

	private void bindQuitButton() {
		
		Button quitButton = (Button) findViewById(R.id.btn_quit);
		
		quitButton.setOnClickListener(new ErrorQuitClickListener(this));
	}

	private void showErrorDetails(String errorTitle, String errorDetails) {
		
		TextView errorTitleTextView = (TextView) findViewById(R.id.errorTitle);
		TextView errorDetailsTextView = (TextView) findViewById(R.id.errorDetails);
		
		errorTitleTextView.setText(errorTitle);
		errorDetailsTextView.setText(errorDetails);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error);
		
		Bundle extras = getIntent().getExtras();
		
		// These defaults survive only when getExtras() returns null, so that the getString calls
		// below throw; when extras exist, each text is taken from its key.
		String errorTitle = "Impossible de reprendre";
		String errorDetails = "Le cache de l'application a été effacé et n'est plus disponible.";
		
		try {
			
			errorTitle = extras.getString("errorTitle");
			errorDetails = extras.getString("errorDetails");
			
		} catch (Exception e) {
			
			// No extras: keep the default texts
		}
		
		showErrorDetails(errorTitle, errorDetails);
		bindQuitButton();
	}
	
}
