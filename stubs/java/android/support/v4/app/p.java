/*
 * Stand-in for the support library's FragmentActivity, under the shortened member names the app
 * calls. Its fragments are the framework activity's own.
 */
package android.support.v4.app;

import android.app.Activity;

public class p extends Activity {

    private FragmentManager fragmentManager;

    public FragmentManager f() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }

    public FragmentManager getSupportFragmentManager() {
        return f();
    }
}
