/*
 * Collects a loyalty card number and password, prefilling them from the app's private
 * "preferences" file. validateInput gates submission. The submit listener, given the same
 * preferences, reads the package-visible fields and checkbox to save or clear the credentials and
 * start the lookup.
 */
package lormelix.app.miles;

import lormelix.app.ToastHelper;

import aircouscous.app.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Login extends Activity {

    TextView cardNumberField, passwordField;

    CheckBox saveCheckBox;
    private Button loginButton;
    private LinearLayout backButton;

    private void restoreSavedCredentials() {
        // Restore preferences
        SharedPreferences prefs = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Missing keys default to empty strings, leaving both fields blank.
        cardNumberField.setText(prefs.getString("ahplus_cardnumber", ""));
        passwordField.setText(prefs.getString("ahplus_password", ""));
    }

    /**
     * Checks run in a fixed order and only the first problem found is toasted: empty card number,
     * empty password, then a length other than 9. An 8-character card number with a password
     * passes the first two checks and fails the third.
     */
    final boolean validateInput() {
        if (cardNumberField.getText().length() <= 0) {
            ToastHelper.showToast(this.getApplicationContext(), "Veuillez fournir un numéro de voyageur");
        } else if (passwordField.getText().length() <= 0) {
            ToastHelper.showToast(this.getApplicationContext(), "Veuillez fournir un mot de passe");
        } else if (cardNumberField.getText().length() != 9) {
            ToastHelper.showToast(this.getApplicationContext(), "Le numéro voyageur n'est pas valide.");
        } else {
            return true;
        }

        return false;
    }

    private void setupListeners() {
        SharedPreferences prefs = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);

        // Both the restore step and this listener use the same "preferences" file, so what is
        // saved here is prefilled on the next launch.
        this.loginButton.setOnClickListener(new LoginSubmitListener(this, prefs));
        this.backButton.setOnClickListener(new LoginBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miles);

        cardNumberField = (TextView) findViewById(R.id.ahplus_cardnbr);
        passwordField = (TextView) findViewById(R.id.ahplus_password);
        loginButton = (Button) findViewById(R.id.ahplus_login);
        saveCheckBox = (CheckBox) findViewById(R.id.ahplus_save);
        backButton = (LinearLayout) findViewById(R.id.btn_back);

        this.restoreSavedCredentials();
        this.setupListeners();
    }
}
