/*
 * Checks the first screens directly: Intro, the menu tiles, About and Error. Each is read through
 * the intent it starts, and its target is started only where a test builds it itself.
 */
package lormelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import lormelix.app.booking.Booking;
import lormelix.app.deals.Main;
import lormelix.app.miles.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk the started
     * intents in order and give null once none are left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void introShowsOnceThenStartOpensTheMenu() {
        Intro first = Robolectric.setupActivity(Intro.class);
        first.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), next(first).getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The second Intro forwards to the menu with no click, so the first run's start left
        // something that lasts for the rest of the test.
        Intro second = Robolectric.setupActivity(Intro.class);
        assertEquals(MainActivity.class.getName(), next(second).getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void menuTilesOpenTheirScreens() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        int[] tiles = {R.id.btn_booking, R.id.btn_flightstatus, R.id.btn_alerts, R.id.btn_miles, R.id.btn_legals};
        Class<?>[] screens = {Booking.class, LoadingOutAPI.class, Main.class, Login.class, About.class};
        // The tiles and screens arrays pair by index. Each click's intent is popped before the
        // next click, so every check sees its own tile's intent.
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            Intent intent = next(menu);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void legalsTileOpensAbout() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        menu.findViewById(R.id.btn_legals).performClick();
        // About is built from the menu's own intent, as the system would start it.
        About about = Robolectric.buildActivity(About.class, next(menu)).setup().get();
        assertTrue(Screens.texts(about.getWindow().getDecorView()).contains("À propos"));
    }

    @Test
    public void errorShowsGivenTextsOrDefaultsAndQuitOpensAFreshMenu() {
        // Given errorTitle and errorDetails extras are shown as they are. Without extras, the
        // title falls back to a default text.
        Intent intent = new Intent().putExtra("errorTitle", "Titre").putExtra("errorDetails", "Détails");
        Error given = Robolectric.buildActivity(Error.class, intent).setup().get();
        assertEquals("Titre", ((TextView) given.findViewById(R.id.errorTitle)).getText().toString());
        assertEquals("Détails", ((TextView) given.findViewById(R.id.errorDetails)).getText().toString());

        Error plain = Robolectric.setupActivity(Error.class);
        assertEquals("Impossible de reprendre", ((TextView) plain.findViewById(R.id.errorTitle)).getText().toString());
        // Quit starts the menu again and finishes the error screen.
        plain.findViewById(R.id.btn_quit).performClick();
        assertEquals(MainActivity.class.getName(), next(plain).getComponent().getClassName());
        assertTrue(plain.isFinishing());
    }
}
