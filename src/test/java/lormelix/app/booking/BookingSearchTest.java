/*
 * Exercises the Booking search form through its real controls. Airports come from the Airports
 * screen, dates from the library date picker fragment and counts from number-picker dialogs, and
 * the search button starts Loading once BookingState holds what the form shows. open() resets
 * BookingState and builds a new Booking before each test. Helpers that leave the screen pause and
 * resume the controller, as a return from another screen would. The last tests check the airport
 * filter and BookingDate arithmetic on their own.
 */
package lormelix.app.booking;

import static lormelix.app.Screens.freshState;
import static lormelix.app.Screens.inDays;
import static lormelix.app.Screens.row;
import static lormelix.app.Screens.start;
import static lormelix.app.Screens.text;
import static lormelix.app.Screens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircouscous.app.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import lormelix.app.Loading;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The booking search form, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class BookingSearchTest {

    /**
     * Kept so the helpers can pause and resume the same Booking instance.
     */
    private ActivityController<Booking> controller;
    private Booking booking;

    @Before
    public void open() {
        freshState();
        controller = Robolectric.buildActivity(Booking.class).setup();
        booking = controller.get();
    }

    /**
     * Taps an airport button, starts the Airports screen from the intent it sent, and types the
     * keyword into its search field.
     */
    private Airports airports(int button, String keyword) {
        booking.findViewById(button).performClick();
        Airports airports = start(Airports.class, shadowOf(booking).getNextStartedActivity());
        ((TextView) airports.findViewById(R.id.airportKeyword)).setText(keyword);
        return airports;
    }

    /**
     * Picking the first match must finish Airports, and Booking is then paused and resumed as when
     * Airports closes.
     */
    private void pickAirport(int button, String keyword) {
        Airports airports = airports(button, keyword);
        row((ListView) airports.findViewById(R.id.airportsList), 0).performClick();
        assertTrue(airports.isFinishing());
        controller.pause().resume();
    }

    /**
     * The picker appears once the looper runs and is taken as the first fragment. It takes
     * zero-based months, hence getMonth() minus one, and its done button closes it.
     */
    private void pickDate(int button, BookingDate date) {
        booking.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) booking.getSupportFragmentManager().getFragments().get(0);
        picker.onDayOfMonthSelected(date.getYear(), date.getMonth() - 1, date.getDay());
        picker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search of the view tree for the first NumberPicker; returns null when there is
     * none.
     */
    private static NumberPicker numberPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = numberPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Opens a count dialog, sets its picker to the value and confirms; the looper run lets the
     * confirmation reach the form.
     */
    private void count(int button, int value) {
        booking.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        numberPicker(dialog.getWindow().getDecorView()).setValue(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchFormStartsTheSearchWithWhatItShows() {
        pickAirport(R.id.airportDeparture, "ora");
        assertEquals("ORN", text(booking, R.id.airportDepAITA));
        assertEquals("Oran, Es-Senia (Ahmed Ben Bella), Algérie.", text(booking, R.id.airportDepDetails));
        pickAirport(R.id.airportArrival, "CDG");
        assertEquals("CDG", text(booking, R.id.airportArrAITA));

        // A departure in 12 days and a return in 20 are both in the future and in order, so both
        // are accepted.
        pickDate(R.id.btn_dateDeparture, inDays(12));
        pickDate(R.id.btn_dateReturn, inDays(20));
        assertEquals(inDays(20).toString(), text(booking, R.id.dateReturn));
        count(R.id.btn_adults, 2);
        count(R.id.btn_infants, 1);
        count(R.id.btn_babies, 3);
        // Class item 1 is business and is stored as 2 in BookingState, as checked below, while 0
        // means no class in the submit test.
        booking.findViewById(R.id.btn_class).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(booking.getString(R.string.business), text(booking, R.id.classe));

        // The counts stay on their rows when the screen comes back.
        controller.pause().resume();
        assertEquals("2", text(booking, R.id.nbrAdults));
        assertEquals("1", text(booking, R.id.nbrInfants));
        assertEquals("3", text(booking, R.id.nbrBabies));

        // One-way hides the return date button; round trip is chosen again, so the search goes out
        // with round-trip flag 1.
        booking.findViewById(R.id.btn_oneway).performClick();
        assertEquals(View.INVISIBLE, booking.findViewById(R.id.btn_dateReturn).getVisibility());
        booking.findViewById(R.id.btn_roundtrip).performClick();

        booking.findViewById(R.id.btn_search).performClick();
        Intent loading = shadowOf(booking).getNextStartedActivity();
        assertEquals(Loading.class.getName(), loading.getComponent().getClassName());
        assertEquals("startBooking", loading.getStringExtra("process"));
        // The infants row is read back through getChildren and the babies row through getInfants,
        // as the counts 1 and 3 show.
        BookingState state = BookingState.getInstance();
        assertEquals("ORN", state.getDepartureAirport());
        assertEquals("CDG", state.getArrivalAirport());
        assertEquals(inDays(12).toSlashString(), state.getDepartureDate().toSlashString());
        assertEquals(2, state.getCabinClass());
        assertEquals(1, state.getChildren());
        assertEquals(3, state.getInfants());
        assertEquals(1, state.getRoundTripFlag());
    }

    @Test
    public void datePickerRefusesPastDeparturesAndEarlyReturnsAndPullsTheReturnUp() {
        // Today is refused because a departure must be after today. A departure in 30 days also
        // sets the unset return to that day, and a return one day earlier is refused, leaving the
        // return at day 30.
        pickDate(R.id.btn_dateDeparture, inDays(0));
        assertEquals("Le départ doit être après aujourd'hui", toast());
        pickDate(R.id.btn_dateDeparture, inDays(30));
        assertEquals(inDays(30).toString(), text(booking, R.id.dateReturn));
        pickDate(R.id.btn_dateReturn, inDays(29));
        assertEquals("Le retour doit être après le départ", toast());
        assertEquals(inDays(30).toString(), text(booking, R.id.dateReturn));
    }

    @Test
    public void submitChecksTheFieldsInOrder() {
        BookingState state = BookingState.getInstance();
        String[] toasts = new String[5];
        // Each step fills one more field than the last, from none at step 0 to all but the class
        // at step 4. Each toast therefore names the first missing field, and class 0 counts as not
        // chosen.
        for (int step = 0; step < 5; step++) {
            state.setDepartureAirport(step > 0 ? "ALG" : null);
            state.setArrivalAirport(step > 1 ? "CDG" : null);
            state.setDepartureDate(step > 2 ? inDays(5) : null);
            state.setReturnDate(step > 3 ? inDays(6) : null);
            state.setCabinClass(0);
            booking.findViewById(R.id.btn_search).performClick();
            toasts[step] = toast();
        }
        assertArrayEquals(new String[] {"Veuillez sélectionner un aeroport de départ", "Veuillez sélectionner un aeroport d'arrivée",
                "Veuillez sélectionner une date de départ", "Veuillez sélectionner une date de retour", "Veuillez sélectionner une classe"}, toasts);
        assertNull(shadowOf(booking).getNextStartedActivity());

        // A one-way search needs no return date, so once a class is set it goes on to Loading.
        state.setReturnDate(null);
        state.setCabinClass(1);
        booking.findViewById(R.id.btn_oneway).performClick();
        booking.findViewById(R.id.btn_search).performClick();
        assertEquals(Loading.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void airportFilterFoldsAccentsAndLeavesTheOtherEndOut() {
        // With ORN as the departure, Oran must be left out of the arrival list.
        BookingState.getInstance().setDepartureAirport("ORN");
        Airports airports = airports(R.id.airportArrival, "alge");
        // Upper case and the accent do not stop ALGÉ from matching; every hit lies in Algeria, and
        // none is Oran.
        ArrayList<HashMap<String, String>> found = airports.filterAirports("ALGÉ");
        assertFalse(found.isEmpty());
        for (HashMap<String, String> airport : found) {
            assertTrue(airport.get("complement"), airport.get("complement").endsWith("Algérie."));
            assertFalse("ORN".equals(airport.get("aita")));
        }
        // The keyword ora found Oran in the first test, and finds nothing here because Oran is the
        // departure.
        assertTrue(airports.filterAirports("ora").isEmpty());

        ((TextView) airports.findViewById(R.id.airportKeyword)).setText("zzz");
        assertEquals(View.VISIBLE, airports.findViewById(R.id.noresults).getVisibility());
        assertEquals(View.GONE, airports.findViewById(R.id.airportsList).getVisibility());
    }

    @Test
    public void bookingDateComparesAndShiftsDays() {
        // The constructor takes a zero-based month, so this is 30 January 2026, while isNotBefore
        // and toSlashString count months from 1.
        BookingDate date = new BookingDate(2026, 0, 30);
        assertTrue(date.isNotBefore(2026, 1, 30));
        assertTrue(date.isNotBefore(2025, 12, 31));
        assertFalse(date.isNotBefore(2026, 1, 31));
        assertFalse(date.isNotBefore(2026, 2, 1));
        assertFalse(date.isNotBefore(2027, 1, 1));
        // Shifting by 3 days crosses into February (2 FEV.), and shifting by -30 crosses back to
        // 31 December 2025.
        assertArrayEquals(new String[] {"2", "FEV.", "2026"}, date.getShiftedDateParts(3));
        assertArrayEquals(new String[] {"31", "DEC.", "2025"}, date.getShiftedDateParts(-30));
        assertEquals("30/1/2026", date.toSlashString());
        assertEquals("30 JAN. 2026", date.toString());
        // Today itself is not after today, and tomorrow is.
        assertFalse(inDays(0).isAfterToday());
        assertTrue(inDays(1).isAfterToday());
    }
}
