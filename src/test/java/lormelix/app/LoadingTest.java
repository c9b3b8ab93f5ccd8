/*
 * Covers how Loading and LoadingOutAPI turn a request's outcome into the loading screen's title
 * and its retry and back buttons, plus how often ads show. shown reduces a screen to one string,
 * so each case compares the title and both buttons at once. Most cases skip the network: they
 * start with process "none" and call onResult by hand. freshState runs before each test and clears
 * the BookingState singleton, so no session is left from another test.
 */
package lormelix.app;

import static lormelix.app.Screens.awaitNext;
import static lormelix.app.Screens.freshState;
import static lormelix.app.Screens.process;
import static lormelix.app.Screens.start;
import static lormelix.app.Screens.text;
import static lormelix.app.Screens.toast;
import static lormelix.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import lormelix.app.network.ResultListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the loading screens make of each reply, and the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    /**
     * The text appended to the loading text when an interstitial will open; the test matches it
     * with endsWith.
     */
    private static final String NOTICE = "(Une fenêtre de publicité va s'ouvrir,\nveuillez la fermer pour continuer)";

    @Before
    public void fresh() {
        freshState();
    }

    /**
     * The title plus " retry" and " back" for each visible button. A title "Erreur #206" with only
     * back visible gives "Erreur #206 back".
     */
    private static String shown(Activity loading) {
        return text(loading, R.id.loadingTitle) + (loading.findViewById(R.id.tryagain).getVisibility() == View.VISIBLE ? " retry" : "")
                + (loading.findViewById(R.id.comeback).getVisibility() == View.VISIBLE ? " back" : "");
    }

    /** Waits for the request to end on an error. */
    private static String awaitError(Activity loading) {
        // waitFor gives up after 400 rounds of about 25 ms, roughly ten seconds, and returns
        // anyway. A reply that never arrives then shows up as a wrong string, not as a hang.
        waitFor(() -> loading.findViewById(R.id.comeback).getVisibility() == View.VISIBLE);
        return shown(loading);
    }

    /** Hands each reply to a new screen's own onResult; an unknown process sends nothing. */
    private static <T extends Activity & ResultListener> void assertBranches(Class<T> type, String[][] cases) {
        for (String[] c : cases) {
            // With process "none" the screen already shows back, as the last assertion proves.
            // Hiding it first means any back seen afterwards comes from onResult.
            T loading = start(type, process("none"));
            loading.findViewById(R.id.comeback).setVisibility(View.GONE);
            loading.onResult(c[0], c[1]);
            // The reply is the failure message, so a failing case names its input.
            assertEquals(c[1], c[2], shown(loading));
        }
        // An unknown process sends no request and ends at once on #206 with back only.
        assertEquals("Erreur #206 back", shown(start(type, process("none"))));
    }

    @Test
    public void serverRefusalOffersRetryAndBack() {
        // A wrong password is refused by the server, whose title is shown with both retry and
        // back.
        Intent intent = process("showMiles").putExtra("ahplus_cardnumber", "123456789").putExtra("ahplus_password", "wrong");
        Loading loading = start(Loading.class, intent);
        assertEquals("Identifiants incorrects retry back", awaitError(loading));

        // Retry starts a new Loading carrying the same extras, the password included, and finishes
        // this one.
        loading.findViewById(R.id.tryagain).performClick();
        Intent retry = shadowOf(loading).getNextStartedActivity();
        assertEquals(Loading.class.getName(), retry.getComponent().getClassName());
        assertEquals("wrong", retry.getStringExtra("ahplus_password"));
        assertTrue(loading.isFinishing());

        Loading again = start(Loading.class, retry);
        again.findViewById(R.id.comeback).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void missingSessionOpensTheErrorScreenAlone() {
        // With a fresh state there is no session for "flightSelected". The Error screen is started
        // with FLAG_ACTIVITY_CLEAR_TASK, so it replaces the whole task, and the loading screen
        // finishes.
        Loading loading = start(Loading.class, process("flightSelected"));
        Intent error = shadowOf(loading).getNextStartedActivity();
        assertEquals(Error.class.getName(), error.getComponent().getClassName());
        assertEquals("Session expirée", error.getStringExtra("errorTitle"));
        assertTrue((error.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void everyReplyBranchShowsItsOwnError() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the request fails before sending, with #201 and retry.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals("Erreur #201 retry back", awaitError(start(Loading.class, process("deals").putExtra("airport", "ALG"))));

        // Rows are process, reply and expected screen. "empty" gives #208 and non-JSON gives #202.
        // Status "no" shows the server's own title, with retry only when recovery is "1". An
        // unknown status gives #203 and "ok" without data gives #204. startBooking with empty data
        // gives #205, and any other process gives #207.
        String[][] cases = {
                {"deals", "empty", "Erreur #208 retry back"},
                {"deals", "<html>", "Erreur #202 retry back"},
                {"deals", "{\"status\":\"no\",\"recovery\":\"1\",\"title\":\"T\",\"details\":\"D\"}", "T retry back"},
                {"deals", "{\"status\":\"no\",\"recovery\":\"0\",\"title\":\"T\",\"details\":\"D\"}", "T back"},
                {"deals", "{\"status\":\"maybe\"}", "Erreur #203 back"},
                {"deals", "{\"status\":\"ok\"}", "Erreur #204 back"},
                {"startBooking", "{\"status\":\"ok\",\"data\":\"{}\"}", "Erreur #205 back"},
                {"other", "{\"status\":\"ok\",\"data\":\"{}\"}", "Erreur #207 back"},
        };
        assertBranches(Loading.class, cases);
    }

    @Test
    public void flightStatusLoadingErrors() {
        // For LoadingOutAPI, non-JSON gives #204 with retry for both flightStatus processes, where
        // Loading gives #202.
        String[][] cases = {
                {"flightStatus", "nonet", "Erreur #201 retry back"},
                {"flightStatusNewest", "empty", "Erreur #208 retry back"},
                {"flightStatus", "<html>", "Erreur #204 retry back"},
                {"flightStatusNewest", "<html>", "Erreur #204 retry back"},
                {"other", "{}", "Erreur #207 back"},
        };
        assertBranches(LoadingOutAPI.class, cases);
    }

    @Test
    public void everyFourthRequestShowsAnInterstitialAndEachLoadingItsBanner() {
        // Six loadings in a row: only the 2nd and 6th carry the notice, four apart, while every
        // one shows the banner text.
        boolean[] notices = new boolean[6];
        for (int i = 0; i < 6; i++) {
            Loading loading = start(Loading.class, process("deals").putExtra("airport", "ALG"));
            notices[i] = text(loading, R.id.loadingText).endsWith(NOTICE);
            assertEquals("Publicité", text(loading, R.id.adView));
        }
        assertTrue(notices[1] && notices[5]);
        assertFalse(notices[0] || notices[2] || notices[3] || notices[4]);
        // Running the main loop lets the pending interstitial show, here as a toast starting with
        // "Publicité".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toast().startsWith("Publicité"));
        // A seventh request still reaches its next screen after the ads.
        awaitNext(start(Loading.class, process("deals").putExtra("airport", "ALG")));
    }
}
