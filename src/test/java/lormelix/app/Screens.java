package lormelix.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import lormelix.app.booking.BookingDate;
import lormelix.app.booking.BookingState;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: the system's part between screens, and waiting for the server's replies. */
public final class Screens {

    private Screens() {
    }

    /** A fresh booking, as after a new start of the app. */
    public static BookingState freshState() {
        try {
            Field instance = BookingState.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return BookingState.getInstance();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main loop, while the server answers, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main loop until the activity starts another one, as a reply from the server does. */
    public static Intent awaitNext(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || activity instanceof Loading && activity.findViewById(aircouscous.app.R.id.comeback).getVisibility() == View.VISIBLE);
        if (next[0] == null) {
            throw new AssertionError("no screen was started; " + texts(activity.getWindow().getDecorView()));
        }
        return next[0];
    }

    /** Starts the screen that this one started, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity activity, Class<T> expected) {
        Intent next = awaitNext(activity);
        assertNotNull(next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but got " + next.getComponent().getClassName());
        }
        return start(expected, next);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row view at position, laid out in its list (the tests' screens are tall enough). */
    public static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** All the texts of a view and its children, joined by spaces. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    public static BookingDate inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new BookingDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** A search as the booking form leaves it, one adult in economy. */
    public static BookingState search(String from, String to, boolean roundTrip) {
        BookingState state = freshState();
        state.setDepartureAirport(from);
        state.setArrivalAirport(to);
        state.setDepartureDate(inDays(10));
        state.setReturnDate(inDays(11));
        state.setRoundTrip(roundTrip);
        state.setCabinClass(1);
        state.setAdults(1);
        return state;
    }

    public static Intent process(String process) {
        return new Intent().putExtra("process", process);
    }
}
