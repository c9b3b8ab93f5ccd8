/*
 * Stand-in for the support library's ViewPager: shows one page of its adapter at a time, and
 * setCurrentItem switches to another. It has no swipe; the screen that holds it offers the titles
 * to tap.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.ac;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private ac adapter;

    public ViewPager(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public void setAdapter(ac adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCurrentItem(int position) {
        adapter.showPage(getId(), position);
    }
}
