/*
 * Sets MainActivity's alerts button to full opacity on every touch event, whatever the action. It
 * returns false, so the touch is not consumed and still reaches the view.
 */
package lormelix.app;

import android.view.MotionEvent;
import android.view.View;

class MainDealsTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainDealsTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_UP) {
            activity.alertsButton.setAlpha(1.0f);
        } else {
            activity.alertsButton.setAlpha(1.0f);
        }
        return false;
    }
}
