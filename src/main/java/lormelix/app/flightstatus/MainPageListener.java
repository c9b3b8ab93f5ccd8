package lormelix.app.flightstatus;

import android.view.View;

/**
 * A tap on a page's title shows that page.
 */
class MainPageListener implements View.OnClickListener {
    final Main main;
    final int position;

    MainPageListener(Main main, int position) {
        this.main = main;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.main.pager.setCurrentItem(this.position);
    }
}
