/*
 * Opens the airport list in departure mode when tapped. If an arrival airport is already in the
 * shared session, it is passed as the "dontLookAt" extra.
 */
package lormelix.app.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DepartureAirportClickListener implements View.OnClickListener {
  final Booking booking;

  DepartureAirportClickListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    Bundle bundle = new Bundle();
    bundle.putString("airport", "departure");
    // Skipped while no arrival airport is chosen, so the first pick sends only the mode.
    if (this.booking.session.getArrivalAirport() != null) {
      bundle.putString("dontLookAt", this.booking.session.getArrivalAirport());
    }
    Intent intent = new Intent(booking, Airports.class);
    intent.putExtras(bundle);
    booking.startActivity(intent);
  }
}
