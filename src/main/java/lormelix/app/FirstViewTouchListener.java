package lormelix.app;

import android.view.MotionEvent;
import android.view.View;

class FirstViewTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    FirstViewTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the alerts button fully opaque on every touch event. Returning false leaves the event
     * unconsumed, so the view still handles it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent me) {
        if (me.getAction() == me.ACTION_UP) {
            activity.alertsButton.setAlpha(1.0f);
        } else {
            activity.alertsButton.setAlpha(1.0f);
        }
        return false;
    }
}
