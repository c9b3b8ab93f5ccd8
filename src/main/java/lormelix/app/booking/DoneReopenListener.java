package lormelix.app.booking;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the payment link again, for a user who closed the payment page.
 */
class DoneReopenListener implements View.OnClickListener {

    final Done done;

    DoneReopenListener(Done caller) {
        done = caller;
    }

    @Override
    public void onClick(View v) {
        done.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(done.paymentLink)));
    }

}
