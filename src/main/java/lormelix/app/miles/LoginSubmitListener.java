/*
 * Handles the login tap. After validation it updates the stored credentials according to the save
 * checkbox, then starts Loading with the showMiles process and the entered credentials.
 */
package lormelix.app.miles;

import lormelix.app.Loading;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

class LoginSubmitListener implements View.OnClickListener {

    final Login login;
    final SharedPreferences prefs;

    LoginSubmitListener(Login login, SharedPreferences prefs) {
        this.login = login;
        this.prefs = prefs;
    }

    @Override
    public void onClick(final View v) {
        if (login.validateInput()) {
            SharedPreferences.Editor editor = prefs.edit();

            // Unchecking the box removes any previously saved values, so the next launch opens
            // with empty fields.
            if (login.saveCheckBox.isChecked()) {
                // Save credentials preference
                editor.putString("ahplus_cardnumber", login.cardNumberField.getText().toString());
                editor.putString("ahplus_password", login.passwordField.getText().toString());
            } else {
                // Empty credentials info
                editor.remove("ahplus_cardnumber");
                editor.remove("ahplus_password");
            }
            // apply writes asynchronously, so storage does not delay the Loading launch.
            editor.apply();

            Bundle data = new Bundle();
            data.putString("process", "showMiles");
            // The credentials are taken from the fields whether or not they were saved.
            data.putString("ahplus_cardnumber", login.cardNumberField.getText().toString());
            data.putString("ahplus_password", login.passwordField.getText().toString());

            Intent loading = new Intent(login, Loading.class);
            loading.putExtras(data);
            login.startActivity(loading);
        }
    }
}
