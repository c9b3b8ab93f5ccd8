/*
 * Displays the miles balance for a loyalty card from the JSON passed under "milesresult",
 * formatting the holder's name, card number and amount into three views.
 */
package lormelix.app.miles;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowAmount extends Activity {

    private LinearLayout backButton;
    private TextView cardNumberView, welcomeView, amountView;

    private JSONObject milesResult;

    private void showMilesInfo() {
        try {
            // All three values are read before any view is set, so one missing key leaves every
            // view unchanged. For name dupont, miles 1200 and card 123456789 the views read "CARTE
            // 123456789", "DUPONT, VOUS AVEZ :" and "1200 MILES !".
            String name = this.milesResult.getString("name").toUpperCase();
            String miles = this.milesResult.getString("miles");
            String cardNumber = this.milesResult.getString("nbr");

            cardNumberView.setText("CARTE " + cardNumber);
            welcomeView.setText(name + ", VOUS AVEZ :");
            amountView.setText(miles + " MILES !");

        } catch (JSONException e) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miles_show);

        backButton = (LinearLayout) findViewById(R.id.btn_back);
        cardNumberView = (TextView) findViewById(R.id.cardnbr);
        welcomeView = (TextView) findViewById(R.id.ahplus_welcome);
        amountView = (TextView) findViewById(R.id.ahplus_amount);

        // The back control is wired before parsing, so it still works when the data is invalid.
        backButton.setOnClickListener(new ShowAmountBackListener(this));

        Bundle data = this.getIntent().getExtras();
        try {
            this.milesResult = new JSONObject(data.getString("milesresult"));
        } catch (JSONException e) {
            return;
        } catch (Exception e) {
            Intent error = new Intent(this, lormelix.app.Error.class);
            error.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(error);
            this.finish();
            return;
        }

        this.showMilesInfo();
    }
}
