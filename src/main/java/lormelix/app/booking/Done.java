/*
 * Final booking screen: it reads the "statusbooking" JSON extra and shows one of two outcomes. On
 * "success" it shows the reference and the e-mail from BookingState and hides the reopen button.
 * On "paymentpending" it keeps the payment link, shows the reopen button and opens the link at
 * once through an ACTION_VIEW intent. Parse failures send the user back to Booking, and other
 * failures go to the Error screen.
 */
package lormelix.app.booking;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class Done extends Activity {

    private TextView messageTitle, messageDetails, referenceText;
    private Button comebackButton, reopenButton;

    /**
     * Package-visible so listeners in this package can read it; it is set only on the pending
     * branch and stays null otherwise.
     */
    String paymentLink;

    private void bindButtons() {
        comebackButton.setOnClickListener(new DoneBookingListener(this));
        reopenButton.setOnClickListener(new DoneReopenListener(this));
    }

    /**
     * status picks the branch: "success" treats in as the booking reference, and any other value
     * treats in as the payment link.
     */
    private void showStatus(String status, String in) {
        if(status.equals("success")) {
            messageTitle.setText(getResources().getString(R.string.bookingdoneagency_principal));
            referenceText.setText(in);
            messageDetails.setText(getResources().getString(R.string.bookingdoneagency_details)+" "+
                    BookingState.getInstance().getEmail()+".");
            reopenButton.setVisibility(View.GONE);
        }
        else {
            messageTitle.setText(getResources().getString(R.string.bookingdoneinternet_principal));
            referenceText.setVisibility(View.GONE);
            messageDetails.setText(getResources().getString(R.string.bookingdoneinternet_details));
            reopenButton.setVisibility(View.VISIBLE);
            paymentLink = in;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_done);

        messageTitle = (TextView) findViewById(R.id.bookingMsgPrincipal);
        messageDetails = (TextView) findViewById(R.id.bookingMoreInfo);
        referenceText = (TextView) findViewById(R.id.bookingReference);
        comebackButton = (Button) findViewById(R.id.comeback);
        reopenButton = (Button) findViewById(R.id.reopenlink);

        Bundle in = getIntent().getExtras();
        try {
            JSONObject statusbooking = new JSONObject(in.getString("statusbooking"));
            if(statusbooking.getString("status").equals("success")) {
                showStatus("success", statusbooking.getString("reference"));
            }
            else if(statusbooking.getString("status").equals("paymentpending")) {
                showStatus("paymentpending", statusbooking.getString("link"));

                // If no app handles the intent, startActivity throws ActivityNotFoundException,
                // which lands in the general catch and opens the Error screen.
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(statusbooking.getString("link")));
                startActivity(web);
            }
        }
        catch (JSONException e) {
            startActivity(new Intent(this, Booking.class));
            finish();
            return;
        }
        catch (Exception e) {
            Intent error = new Intent(this, lormelix.app.Error.class);
            error.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(error);
            finish();
            return;
        }

        // Reached only when parsing succeeded, whichever status was found.
        bindButtons();
    }

}
