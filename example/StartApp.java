/*
 * The host's part, and no more: starts the activity the manifest names as launcher, as a phone
 * does when the app's icon is tapped, follows the screens it starts the way the system would, and
 * prints the screen shown (the activity and its visible texts). It does so twice: a first launch,
 * then the next one. Run it with the README's start command.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (String launch : new String[] {"First launch", "Next launch"}) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity shown = start(intent);
            while (shown.isFinishing() && Shadows.shadowOf(shown).peekNextStartedActivity() != null) {
                shown = start(Shadows.shadowOf(shown).getNextStartedActivity());
            }
            System.out.println("== " + launch + ": " + shown.getClass().getName());
            print(shown.getWindow().getDecorView());
        }
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
