/*
 * Fifth booking step: it offers up to three payment buttons and hides each one that the "payments"
 * JSON extra marks "no". A tap goes through confirmPayment, which shows a dialog whose text
 * depends on the method, and OK hands the type to PaymentConfirmListener. submitPayment stores the
 * method in BookingState and opens Loading with "confirmBooking". A RESULT_FIRST_USER result then
 * closes this screen.
 */
package lormelix.app.booking;

import lormelix.app.Loading;

import aircouscous.app.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class Payment extends Activity {

    /**
     * Package-visible so the touch listeners in this package can fade them.
     */
    LinearLayout cibButton, euroButton, agencyButton;
    private TextView stepLabel;

    private BookingState bookingState = BookingState.getInstance();

    private void bindPaymentButtons() {
        cibButton.setOnClickListener(new PaymentCibListener(this));
        euroButton.setOnClickListener(new PaymentEuroListener(this));
        agencyButton.setOnClickListener(new PaymentAgencyListener(this));

        cibButton.setOnTouchListener(new PaymentCibTouchListener(this));
        euroButton.setOnTouchListener(new PaymentEuroTouchListener(this));
        agencyButton.setOnTouchListener(new PaymentAgencyTouchListener(this));
    }

    final void confirmPayment(String type) {
        String message;
        // "cib" and "euro" have their own messages; any other type, such as "agency", gets the
        // agency message.
        if(type.equals("cib"))
            message = "Confirmez-vous la réservation en payant par CIB ?\nVous serez redirigé vers la plateforme de la SATIM.";
        else if(type.equals("euro"))
            message = "Confirmez-vous la réservation en payant par carte bancaire en devise ?\nVous serez redirigé vers une plateforme sécurisée.";
        else
            message = "Confirmez-vous le paiement en agence Air Algerie ? \nNotez que vous n'aurez que 48 heures pour payer votre billet faute de quoi votre réservation sera automatiquement annulée.";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation");
        builder.setMessage(message);
        builder.setPositiveButton("OK", new PaymentConfirmListener(this, type));
        builder.setNegativeButton("Revenir", new PaymentDismissListener(this));
        builder.create().show();
    }

    final void submitPayment(String type) {
        // The type is stored as given, for example "cib", "euro" or "agency".
        bookingState.setPaymentMethod(type);
        Bundle out = new Bundle();
        out.putString("process","confirmBooking");
        Intent intent = new Intent(this, Loading.class);
        intent.putExtras(out);
        // Request code 0. Payment closes only if Loading returns RESULT_FIRST_USER.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_FIRST_USER) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_payment);

        cibButton = (LinearLayout) findViewById(R.id.btncib);
        euroButton = (LinearLayout) findViewById(R.id.btneuro);
        agencyButton = (LinearLayout) findViewById(R.id.btnagency);

        Bundle in = getIntent().getExtras();
        try {
            JSONObject payments = new JSONObject(in.getString("payments"));
            // Only the exact string "no" hides a button. A missing key throws JSONException and
            // skips the later checks, so with no "cib" key all three buttons stay visible.
            if(payments.getString("cib").equals("no")) {
                cibButton.setVisibility(View.GONE);
            }
            if(payments.getString("creditcard").equals("no")) {
                euroButton.setVisibility(View.GONE);
            }
            if(payments.getString("agency").equals("no")) {
                agencyButton.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
        } catch (Exception e) {
            Intent error = new Intent(this, lormelix.app.Error.class);
            error.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(error);
            finish();
            return;
        }

        // Reached only on paths that did not return; hidden buttons are bound too but cannot be
        // tapped while gone.
        bindPaymentButtons();

        stepLabel = (TextView) findViewById(R.id.currentStep);
        stepLabel.setText("ETAPE 5/5");
    }

}
