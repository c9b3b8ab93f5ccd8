/*
 * Drives a round-trip booking screen by screen, from the search through Dates, Flights, Passenger
 * and Payment to Done. At each step a test taps a row or button, and the following follow calls
 * name the screens expected next, through Loading. The static helpers build on one another:
 * payment() runs the whole chain up to Payment, and done() adds the confirmation, so every call
 * starts again from a new search. The screens also read and write the shared BookingState
 * singleton, so a test that changes its adult count sets it back before tapping on.
 */
package lormelix.app.booking;

import static lormelix.app.Screens.follow;
import static lormelix.app.Screens.process;
import static lormelix.app.Screens.row;
import static lormelix.app.Screens.search;
import static lormelix.app.Screens.start;
import static lormelix.app.Screens.text;
import static lormelix.app.Screens.texts;
import static lormelix.app.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircouscous.app.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import lormelix.app.Loading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Booking from the search to Done, through the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class BookingFlowTest {

    /**
     * Reads a day row's background colour. The cast assumes the departureLayout background is a
     * plain ColorDrawable; any other drawable throws ClassCastException.
     */
    static int color(View day) {
        return ((ColorDrawable) day.findViewById(R.id.departureLayout).getBackground()).getColor();
    }

    /**
     * Searches Algiers to Paris as a round trip, then starts Loading with the startBooking process
     * and follows it to Dates; each call begins a new search.
     */
    static Dates dates() {
        search("ALG", "CDG", true);
        return follow(start(Loading.class, process("startBooking")), Dates.class);
    }

    @Test
    public void datesShowSevenDaysAndTheirReturnPrices() {
        Dates dates = dates();
        assertEquals("ALG à CDG", text(dates, R.id.departureWay));
        ListView departures = (ListView) dates.findViewById(R.id.departureDateList);
        ListView returns = (ListView) dates.findViewById(R.id.returnDateList);
        assertEquals(7, departures.getAdapter().getCount());
        // Row 3 is the middle of the seven days and is highlighted before any tap, so its colour
        // serves as the reference for the later checks.
        int highlighted = color(row(departures, 3));
        assertEquals(dates.getResources().getColor(R.color.statusbar), highlighted);

        // The return a day before the departure has no flight.
        row(returns, 1).performClick();
        assertEquals("Il n'y a aucun vol à cette date", toast());
        // Besides the toast nothing is started, so a day with no flight cannot move the flow on.
        assertNull(shadowOf(dates).getNextStartedActivity());

        // The last return row's text is captured before departure day 5 is tapped, which shows
        // that choosing another departure reloads the return prices.
        String before = texts(row(returns, 6));
        row(departures, 5).performClick();
        assertNotEquals(before, texts(row(returns, 6)));

        // In a scrolled list the tapped day is highlighted, and a recycled row loses the highlight.
        int height = 2 * row(departures, 0).getHeight();
        departures.setSelection(4);
        departures.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        departures.layout(0, 0, 480, height);
        departures.getChildAt(0).performClick();
        assertEquals(highlighted, color(departures.getChildAt(0)));
        assertNotEquals(highlighted, color(departures.getAdapter().getView(6, departures.getChildAt(0), departures)));

        row(returns, 6).performClick();
        // Return day 6 has a price, so tapping it moves the flow through Loading to Flights.
        follow(follow(dates, Loading.class), Flights.class);

        // Prices without the chosen day's tab: a tapped day still lists its returns.
        Dates partial = start(Dates.class, new Intent().putExtra("prices", "{\"1\":\"{\\\"7\\\":\\\"9 DA\\\"}\"}"));
        row((ListView) partial.findViewById(R.id.departureDateList), 0).performClick();
        assertTrue(texts(row((ListView) partial.findViewById(R.id.returnDateList), 6)).contains("9 DA"));
    }

    /**
     * Picks return row 6 on the default departure, the priced combination from the dates test, and
     * ends on Flights.
     */
    static Flights roundTripFlights() {
        Dates dates = dates();
        row((ListView) dates.findViewById(R.id.returnDateList), 6).performClick();
        return follow(follow(dates, Loading.class), Flights.class);
    }

    static Passenger passenger() {
        Flights flights = roundTripFlights();
        row((ListView) flights.findViewById(R.id.flightsList), 0).performClick();
        return follow(follow(flights, Loading.class), Passenger.class);
    }

    /**
     * Types the seven passenger fields in the order of the two arrays, leaving Airplus empty, then
     * sets the save box. The arrays must stay the same length.
     */
    static void fill(Passenger passenger, String mail, boolean save) {
        int[] fields = {R.id.passengerLastName, R.id.passengerFirstName, R.id.passengerMail, R.id.passengerIndicatif,
                R.id.passengerPhoneNumber, R.id.passengerPassport, R.id.passengerAirplus};
        String[] values = {"Benali", "Amina", mail, "33", "612345678", "P1234567", ""};
        for (int i = 0; i < fields.length; i++) ((TextView) passenger.findViewById(fields[i])).setText(values[i]);
        passenger.saveInfoCheckBox.setChecked(save);
    }

    /**
     * Nationality 1 is FRANÇAISE in the dialog test, and the details are not saved.
     */
    static Payment payment() {
        Passenger passenger = passenger();
        passenger.selectNationality(1);
        fill(passenger, "amina@example.org", false);
        passenger.findViewById(R.id.validateInfo).performClick();
        return follow(follow(passenger, Loading.class), Payment.class);
    }

    /**
     * The method argument is a payment button id such as R.id.btnagency. The helper accepts that
     * button's confirmation dialog and follows Loading to Done.
     */
    static Done done(int method) {
        Payment payment = payment();
        payment.findViewById(method).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return follow(follow(payment, Loading.class), Done.class);
    }

    @Test
    public void flightsShowOffersAndOnlyOneAdultMayPickOne() {
        Flights flights = roundTripFlights();
        ListView offers = (ListView) flights.findViewById(R.id.flightsList);
        View offer = row(offers, 0);
        assertEquals("VOL 1", ((TextView) offer.findViewById(R.id.flightTitle)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.flightPrice)).getText().toString().endsWith(" DA"));
        String legs = texts(offer);
        assertTrue(legs, legs.contains("ALLER") && legs.contains("RETOUR") && legs.contains("Alger") && legs.contains("Paris"));
        // With the single adult set by the search, the disabled-booking warning stays hidden.
        assertEquals(View.GONE, flights.findViewById(R.id.reservationDisabled).getVisibility());

        // BookingState is shared, so a second Flights started from the same intent sees two
        // adults, shows the warning and ignores the tap.
        BookingState.getInstance().setAdults(2);
        Flights forTwo = start(Flights.class, flights.getIntent());
        assertEquals(View.VISIBLE, forTwo.findViewById(R.id.reservationDisabled).getVisibility());
        row((ListView) forTwo.findViewById(R.id.flightsList), 0).performClick();
        assertNull(shadowOf(forTwo).getNextStartedActivity());

        // The count goes back to one before the first screen's row is tapped, so two adults do not
        // carry over into the rest of the flow.
        BookingState.getInstance().setAdults(1);
        row(offers, 0).performClick();
        follow(follow(flights, Loading.class), Passenger.class);
    }

    @Test
    public void passengerDialogsAndSavedDetails() {
        Passenger passenger = passenger();
        passenger.findViewById(R.id.btn_passengerTitle).performClick();
        // Item 1 of the title dialog gives MME., and item 1 of the nationality dialog gives
        // FRANÇAISE.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("MME.", text(passenger, R.id.passengerTitle));
        passenger.findViewById(R.id.btn_passengerNationality).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Nationalité : FRANÇAISE", text(passenger, R.id.passengerNationality));

        // Validating with the save box ticked stores the details in BookingState, read back here
        // through the last name.
        fill(passenger, "amina@example.org", true);
        passenger.findViewById(R.id.validateInfo).performClick();
        follow(follow(passenger, Loading.class), Payment.class);
        assertEquals("Benali", BookingState.getInstance().getLastName());

        // A Passenger started with an empty intent refills its name, title and nationality from
        // the saved details.
        Passenger again = start(Passenger.class, new Intent());
        assertEquals("Benali", text(again, R.id.passengerLastName));
        assertEquals("MME.", text(again, R.id.passengerTitle));
        assertEquals("Nationalité : FRANÇAISE", text(again, R.id.passengerNationality));
        again.findViewById(R.id.validateInfo).performClick();
        follow(again, Loading.class);

        // Once that second screen has been validated, a third one starts with an empty last name.
        assertEquals("", text(start(Passenger.class, new Intent()), R.id.passengerLastName));
    }

    @Test
    public void paymentShowsOfferedMethodsAndConfirms() {
        Payment payment = payment();
        // A French passenger with a French phone gets no CIB; the departure is far enough for an
        // agency payment.
        assertEquals(View.GONE, payment.findViewById(R.id.btncib).getVisibility());
        assertEquals(View.VISIBLE, payment.findViewById(R.id.btneuro).getVisibility());
        assertEquals(View.VISIBLE, payment.findViewById(R.id.btnagency).getVisibility());

        payment.findViewById(R.id.btnagency).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work posted by the dialog button before the test looks
        // for a started screen.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(payment).getNextStartedActivity());

        payment.findViewById(R.id.btnagency).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent confirm = shadowOf(payment).getNextStartedActivity();
        assertEquals("confirmBooking", confirm.getStringExtra("process"));
        // The confirmed booking closes the payment step behind Done.
        Loading loading = start(Loading.class, confirm);
        follow(loading, Done.class);
        // Payment is handed Loading's result code for the confirm intent, as when Loading
        // finishes, and finishes in turn.
        shadowOf(payment).receiveResult(confirm, shadowOf(loading).getResultCode(), null);
        assertTrue(payment.isFinishing());
    }

    @Test
    public void doneShowsTheReferenceOrThePendingPayment() {
        Done agency = done(R.id.btnagency);
        // The agency reply carries a reference longer than three characters, and the extra text
        // ends with the passenger's mail and a full stop.
        assertTrue(text(agency, R.id.bookingReference).length() > 3);
        assertTrue(text(agency, R.id.bookingMoreInfo).endsWith("amina@example.org."));
        agency.findViewById(R.id.comeback).performClick();
        assertEquals(Booking.class.getName(), shadowOf(agency).getNextStartedActivity().getComponent().getClassName());

        // The euro payment shows the internet-payment message and at once starts a view intent for
        // the payment page.
        Done pending = done(R.id.btneuro);
        assertEquals(pending.getString(R.string.bookingdoneinternet_principal), text(pending, R.id.bookingMsgPrincipal));
        Intent link = shadowOf(pending).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("https://api.booking-service.example/pay/"));
        // The reopen button starts a view intent for the same address again.
        pending.findViewById(R.id.reopenlink).performClick();
        assertEquals(link.getData(), shadowOf(pending).getNextStartedActivity().getData());
    }

    @Test
    public void oneWaySearchGoesStraightToFlights() {
        // Without a return date, Loading leads straight to Flights and skips Dates.
        search("ORN", "CDG", false);
        Flights flights = follow(start(Loading.class, process("startBooking")), Flights.class);
        String legs = texts(row((ListView) flights.findViewById(R.id.flightsList), 0));
        // From Oran to Paris the flight stops at Algiers.
        assertTrue(legs, legs.contains("ALLER") && legs.contains("ESCALE") && !legs.contains("RETOUR"));
    }
}
