/*
 * Sets MainActivity's miles button to full opacity on every touch event, whatever the action. It
 * returns false, so the touch is not consumed and still reaches the view.
 */
package lormelix.app;

import android.view.MotionEvent;
import android.view.View;

class MainMilesTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainMilesTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_UP) {
            activity.milesButton.setAlpha(1.0f);
        } else {
            activity.milesButton.setAlpha(1.0f);
        }
        return false;
    }
}
