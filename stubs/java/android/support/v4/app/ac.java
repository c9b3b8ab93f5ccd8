/*
 * Stand-in for the support library's FragmentPagerAdapter, under the shortened member names the
 * app calls: a(int) is a page's fragment, a() the page count, b(int) a page's title.
 */
package android.support.v4.app;

public abstract class ac {

    private final FragmentManager fragmentManager;

    public ac(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment a(int position);

    public abstract int a();

    public CharSequence b(int position) {
        return null;
    }

    /** Shows page position in the container view with this id. */
    public void showPage(int containerId, int position) {
        fragmentManager.replace(containerId, a(position));
    }
}
