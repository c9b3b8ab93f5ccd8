/*
 * Validates the shared booking session when the submit button is tapped. The first missing choice
 * is reported in a French toast, in this order: departure airport, arrival airport, departure
 * date, return date (round trips only), then class. Once every check passes, it opens the Loading
 * screen with the "startBooking" process key.
 */
package lormelix.app.booking;

import lormelix.app.Loading;
import lormelix.app.ToastHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class BookingSubmitListener implements View.OnClickListener {
  final Booking booking;

  BookingSubmitListener(Booking booking) {
    this.booking = booking;
  }

  @Override public void onClick(View view) {
    // Only one toast is shown per tap; later checks are skipped until the earlier field is filled.
    if (this.booking.session.getDepartureAirport() == null) {
      ToastHelper.showToast(booking.getApplicationContext(), "Veuillez sélectionner un aeroport de départ");
    } else if (this.booking.session.getArrivalAirport() == null) {
      ToastHelper.showToast(booking.getApplicationContext(), "Veuillez sélectionner un aeroport d'arrivée");
    } else if (this.booking.session.getDepartureDate() == null) {
      ToastHelper.showToast(booking.getApplicationContext(), "Veuillez sélectionner une date de départ");
    } else if (this.booking.session.getReturnDate() == null && this.booking.session.isRoundTrip()) {
      ToastHelper.showToast(booking.getApplicationContext(), "Veuillez sélectionner une date de retour");
    } else if (this.booking.session.getCabinClass() <= 0) {
      ToastHelper.showToast(booking.getApplicationContext(), "Veuillez sélectionner une classe");
    } else {
      // Reached only when all checks have passed.
      Bundle bundle = new Bundle();
      bundle.putString("process", "startBooking");
      Intent intent = new Intent(booking, Loading.class);
      intent.putExtras(bundle);
      booking.startActivity(intent);
    }
  }
}
