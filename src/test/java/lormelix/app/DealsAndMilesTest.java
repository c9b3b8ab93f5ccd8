/*
 * Drives the deals and miles screens end to end. The Screens helpers start each next activity as
 * the system would, and wait for the server's replies. One test walks from the menu's alerts tile
 * through the featured airports and a loading screen to the deal list and Booking. Another logs in
 * with a known card and reads the amount screen. The last checks Login's refusals in order, and
 * whether the card and password come back on a later Login.
 */
package lormelix.app;

import static lormelix.app.Screens.follow;
import static lormelix.app.Screens.row;
import static lormelix.app.Screens.start;
import static lormelix.app.Screens.text;
import static lormelix.app.Screens.texts;
import static lormelix.app.Screens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircouscous.app.R;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import lormelix.app.booking.Booking;
import lormelix.app.deals.DealsList;
import lormelix.app.deals.Main;
import lormelix.app.miles.Login;
import lormelix.app.miles.ShowAmount;
import lormelix.app.model.AirportData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Deals and miles through the replacement server, and Login's checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class DealsAndMilesTest {

    @Test
    public void dealsOfAFeaturedAirportLeadToBooking() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.findViewById(R.id.btn_alerts).performClick();
        Main airports = start(Main.class, shadowOf(menu).getNextStartedActivity());
        // The class's tall screen qualifier lets row lay out every row, so row(list, 0) finds a
        // child view.
        ListView list = (ListView) airports.findViewById(R.id.dealsAirports);
        // The airports list holds exactly the featured airports, one row each.
        assertEquals(AirportData.featuredAirports.size(), list.getAdapter().getCount());
        row(list, 0).performClick();
        Loading loading = start(Loading.class, shadowOf(airports).getNextStartedActivity());
        // follow waits until the loading screen starts its next activity, fails unless that is
        // DealsList, then starts it.
        DealsList deals = follow(loading, DealsList.class);

        ListView offers = (ListView) deals.findViewById(R.id.dealsList);
        // The reply for the first featured airport must give four offer rows.
        assertEquals(4, offers.getAdapter().getCount());
        String deal = texts(row(offers, 0));
        // The row's joined texts are the failure message, so a mismatch shows what the row held.
        assertTrue(deal, deal.contains(" DA") && deal.contains("Réservez avant le") && deal.contains("Vols du"));
        row(offers, 0).performClick();
        // Only the intent is checked; Booking itself is never started here.
        assertEquals(Booking.class.getName(), shadowOf(deals).getNextStartedActivity().getComponent().getClassName());
        deals.findViewById(R.id.btn_back).performClick();
        assertTrue(deals.isFinishing());
        airports.findViewById(R.id.btn_back).performClick();
        assertTrue(airports.isFinishing());
    }

    /**
     * Fills the card, password and save box, then presses login. The caller reads either the
     * started intent or the latest toast from the returned Login.
     */
    private static Login login(String card, String password, boolean save) {
        Login login = Robolectric.setupActivity(Login.class);
        ((TextView) login.findViewById(R.id.ahplus_cardnbr)).setText(card);
        ((TextView) login.findViewById(R.id.ahplus_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.ahplus_save)).setChecked(save);
        login.findViewById(R.id.ahplus_login).performClick();
        return login;
    }

    @Test
    public void milesShowTheAccountOfAKnownCard() {
        Login login = login("123456789", "couscous2026", true);
        // A known card goes through a Loading screen, which then opens ShowAmount with the
        // account's name and miles.
        ShowAmount amount = follow(follow(login, Loading.class), ShowAmount.class);
        assertEquals("CARTE 123456789", text(amount, R.id.cardnbr));
        assertEquals("AMINA BENALI, VOUS AVEZ :", text(amount, R.id.ahplus_welcome));
        assertEquals("45200 MILES !", text(amount, R.id.ahplus_amount));
        amount.findViewById(R.id.btn_back).performClick();
        assertTrue(amount.isFinishing());
    }

    @Test
    public void loginChecksInOrderAndKeepsCredentialsOnlyWhenAsked() {
        // toastOf asserts each refusal started no activity, so these checks happen before any
        // request. The order shows the empty card is checked first, then the empty password, then
        // the card's validity.
        String[] toasts = {
                toastOf(login("", "", false)),
                toastOf(login("123", "", false)),
                toastOf(login("123", "secret", false)),
        };
        assertArrayEquals(new String[] {"Veuillez fournir un numéro de voyageur", "Veuillez fournir un mot de passe",
                "Le numéro voyageur n'est pas valide."}, toasts);

        // Logging in with save checked makes a new Login refill both fields. A later login without
        // save leaves the next Login's card field empty.
        login("987654321", "sahara", true);
        Login again = Robolectric.setupActivity(Login.class);
        assertEquals("987654321", text(again, R.id.ahplus_cardnbr));
        assertEquals("sahara", text(again, R.id.ahplus_password));
        login("987654321", "sahara", false);
        assertEquals("", text(Robolectric.setupActivity(Login.class), R.id.ahplus_cardnbr));
    }

    private static String toastOf(Login login) {
        assertNull(shadowOf(login).getNextStartedActivity());
        return toast();
    }
}
