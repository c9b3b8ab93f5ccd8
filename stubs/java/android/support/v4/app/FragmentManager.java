/*
 * Stand-in for the support library's FragmentManager, under the shortened member names the app
 * calls. It hands on to the activity's framework android.app.FragmentManager.
 */
package android.support.v4.app;

public class FragmentManager {

    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment added under this tag, or null. */
    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    /** Adds a fragment that has no view of its own in the layout, such as a dialog's. */
    public void add(Fragment fragment, String tag) {
        manager.beginTransaction().add(fragment, tag).commitNow();
    }

    public void remove(Fragment fragment) {
        manager.beginTransaction().remove(fragment).commitNow();
    }

    /** Shows the fragment in the container with this id, in place of the one shown there. */
    void replace(int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).commitNow();
    }
}
