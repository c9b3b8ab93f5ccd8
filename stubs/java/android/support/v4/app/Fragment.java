/*
 * Stand-in for the support library's Fragment, under the shortened member names the app calls.
 * It hands on to the framework's android.app.Fragment.
 */
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    /** The activity this fragment is attached to. */
    public final Activity k() {
        return getActivity();
    }

    /** Sets this fragment's arguments. */
    public void g(Bundle arguments) {
        setArguments(arguments);
    }
}
