/*
 * Opens the airport list in arrival mode when tapped. If a departure airport is already in the
 * shared session, it is sent along as the "dontLookAt" extra.
 */
package lormelix.app.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ArrivalAirportClickListener implements View.OnClickListener {
  final Booking booking;

  ArrivalAirportClickListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    Bundle bundle = new Bundle();
    bundle.putString("airport", "arrival");
    // Before a departure airport is chosen, the bundle carries only the "airport" mode key.
    if (this.booking.session.getDepartureAirport() != null) {
      bundle.putString("dontLookAt", this.booking.session.getDepartureAirport());
    }
    Intent intent = new Intent(booking, Airports.class);
    intent.putExtras(bundle);
    booking.startActivity(intent);
  }
}
