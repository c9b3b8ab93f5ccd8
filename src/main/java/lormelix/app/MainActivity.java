/*
 * Main menu with five tappable tiles: booking, flight status, deals, miles and legal information.
 * onCreate looks up each tile. It then gives each tile a click listener that opens its section and
 * a touch listener that sets its alpha. The fields are package-visible because the touch listeners
 * read them back from this activity.
 */
package lormelix.app;

import aircouscous.app.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

public class MainActivity extends AppCompatActivity {

	LinearLayout bookingButton;
	LinearLayout flightStatusButton;
	/**
	 * The tile stored here opens the deals section.
	 */
	LinearLayout alertsButton;
	LinearLayout milesButton;
	LinearLayout legalsButton;
	
	/**
	 * The touch listeners return false, so each touch still reaches the click listener set on the
	 * same tile.
	 */
	private void bindClickListeners() {
		
		bookingButton.setOnClickListener(new MainBookingClickListener(this));
		flightStatusButton.setOnClickListener(new MainFlightStatusClickListener(this));
		alertsButton.setOnClickListener(new MainDealsClickListener(this));
		milesButton.setOnClickListener(new MainMilesClickListener(this));
		legalsButton.setOnClickListener(new MainAboutClickListener(this));
		
		bookingButton.setOnTouchListener(new MainBookingTouchListener(this));
		flightStatusButton.setOnTouchListener(new MainFlightStatusTouchListener(this));
		alertsButton.setOnTouchListener(new MainDealsTouchListener(this));
		milesButton.setOnTouchListener(new MainMilesTouchListener(this));
		legalsButton.setOnTouchListener(new MainLegalsTouchListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		bookingButton = (LinearLayout) findViewById(R.id.btn_booking);
		flightStatusButton = (LinearLayout) findViewById(R.id.btn_flightstatus);
		alertsButton = (LinearLayout) findViewById(R.id.btn_alerts);
		milesButton = (LinearLayout) findViewById(R.id.btn_miles);
		legalsButton = (LinearLayout) findViewById(R.id.btn_legals);

		bindClickListeners();
	}

}
