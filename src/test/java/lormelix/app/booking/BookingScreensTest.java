/*
 * Starts single booking screens directly with empty or crafted extras to check where each one
 * falls back to, and checks how a leg spanning midnight shows its two dates. Every intent is built
 * by hand, so no test here passes through the search form.
 */
package lormelix.app.booking;

import static lormelix.app.Screens.freshState;
import static lormelix.app.Screens.row;
import static lormelix.app.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import lormelix.app.Error;
import lormelix.app.deals.DealsList;
import lormelix.app.miles.ShowAmount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The booking screens given bad or missing extras, and a leg's dates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class BookingScreensTest {

    /**
     * Returns the class name of the activity the screen started next; it throws
     * NullPointerException if the screen started none.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void screensGivenNoExtrasOpenTheErrorScreen() {
        Class<?>[] screens = {Dates.class, Flights.class, Payment.class, Done.class, DealsList.class, ShowAmount.class};
        for (Class<?> screen : screens) {
            // An empty intent lacks the extra each of the six screens reads. Each one must start
            // Error with FLAG_ACTIVITY_CLEAR_TASK set, which empties the task beneath it.
            Activity activity = start(screen.asSubclass(Activity.class), new Intent());
            Intent error = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getName(), Error.class.getName(), error.getComponent().getClassName());
            assertTrue((error.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        }
    }

    @Test
    public void screensGivenBadJsonGoBackToTheSearch() {
        // Each extra is present but unusable: text that is not JSON, an object without
        // flightsArray, and a bare success status. All three lead back to the Booking search.
        assertEquals(Booking.class.getName(), next(start(Dates.class, new Intent().putExtra("prices", "<"))));
        assertEquals(Booking.class.getName(), next(start(Flights.class, new Intent().putExtra("flights", "{}"))));
        assertEquals(Booking.class.getName(), next(start(Done.class, new Intent().putExtra("statusbooking", "{\"status\":\"success\"}"))));
    }

    @Test
    public void paymentHidesRefusedMethodsUntilAKeyIsMissing() {
        // The payments reply names cib and agency and has no euro key; the screen hides CIB and
        // still shows euro and agency.
        Payment payment = start(Payment.class, new Intent().putExtra("payments", "{\"cib\":\"no\",\"agency\":\"no\"}"));
        assertEquals(View.GONE, payment.findViewById(R.id.btncib).getVisibility());
        assertEquals(View.VISIBLE, payment.findViewById(R.id.btneuro).getVisibility());
        assertEquals(View.VISIBLE, payment.findViewById(R.id.btnagency).getVisibility());
    }

    @Test
    public void aLegShowsItsOwnArrivalDate() {
        // Starts from a fresh state with one adult, so Flights behaves as for a single passenger.
        freshState().setAdults(1);
        // The leg leaves at 23:30 on the first and lands at 06:00 on the second, so each date
        // field must take its own complement date.
        String leg = "{\"dep_city\":\"Alger\",\"dep_date\":\"23:30\",\"dep_complementdate\":\"01/03/2027\","
                + "\"arr_city\":\"Dubaï\",\"arr_date\":\"06:00\",\"arr_complementdate\":\"02/03/2027\"}";
        String flights = "{\"flightsArray\":[{\"price\":\"1 DA\",\"departure\":[" + leg + "]}]}";
        Flights screen = start(Flights.class, new Intent().putExtra("flights", flights));
        ListView legs = (ListView) row((ListView) screen.findViewById(R.id.flightsList), 0).findViewById(R.id.departureList);
        View first = legs.getAdapter().getView(0, null, legs);
        assertEquals("01/03/2027", ((TextView) first.findViewById(R.id.departureDate)).getText().toString());
        assertEquals("02/03/2027", ((TextView) first.findViewById(R.id.arrivalDate)).getText().toString());
    }
}
