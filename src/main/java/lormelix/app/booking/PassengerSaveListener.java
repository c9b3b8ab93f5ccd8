/*
 * Handler for the validate button on the passenger form. When validateForm passes, it either
 * stores every form value in the given preferences or removes all of them, depending on the save
 * box. It then copies the text fields into BookingState and opens Loading for the "passengerSaved"
 * step. A failed validation does nothing beyond the toast that validateForm shows.
 */
package lormelix.app.booking;

import lormelix.app.Loading;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

class PassengerSaveListener implements View.OnClickListener {

    final Passenger passenger;
    final SharedPreferences preferences;

    PassengerSaveListener(Passenger caller, SharedPreferences settings) {
        passenger = caller;
        preferences = settings;
    }

    @Override
    public void onClick(View v) {
        if(passenger.validateForm()) {
            SharedPreferences.Editor editor = preferences.edit();

            if(passenger.saveInfoCheckBox.isChecked()) {
                // Title and nationality come from BookingState and nationalityIndex, where the
                // dialogs stored them; the keys match the ones loadSavedInfo reads.
                editor.putInt("title", passenger.bookingState.getTitle());
                editor.putInt("nationality", passenger.nationalityIndex);
                editor.putString("firstname", passenger.firstNameField.getText().toString());
                editor.putString("lastname", passenger.lastNameField.getText().toString());
                editor.putString("mail", passenger.mailField.getText().toString());
                editor.putString("indicatif", passenger.phoneCodeField.getText().toString());
                editor.putString("pn", passenger.phoneNumberField.getText().toString());
                editor.putString("passport", passenger.passportField.getText().toString());
                editor.putString("airplus", passenger.airplusField.getText().toString());
            }
            else {
                // Unchecking clears every key, so the next visit shows an empty form with the
                // default title and nationality.
                editor.remove("nationality");
                editor.remove("title");
                editor.remove("firstname");
                editor.remove("lastname");
                editor.remove("mail");
                editor.remove("indicatif");
                editor.remove("pn");
                editor.remove("passport");
                editor.remove("airplus");
            }

            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // new values for the next read.
            editor.apply();
            // Title and nationality are already in BookingState from selectTitle and
            // selectNationality; only the text fields are copied here, as Strings taken at click
            // time.
            passenger.bookingState.setFirstName(passenger.firstNameField.getText().toString());
            passenger.bookingState.setLastName(passenger.lastNameField.getText().toString());
            passenger.bookingState.setEmail(passenger.mailField.getText().toString());
            passenger.bookingState.setPhoneCode(passenger.phoneCodeField.getText().toString());
            passenger.bookingState.setPhoneNumber(passenger.phoneNumberField.getText().toString());
            passenger.bookingState.setPassport(passenger.passportField.getText().toString());
            passenger.bookingState.setFidelityNumber(passenger.airplusField.getText().toString());

            Bundle out = new Bundle();
            out.putString("process","passengerSaved");
            Intent intent = new Intent(passenger, Loading.class);
            intent.putExtras(out);
            // Request code 0. Passenger closes only if Loading returns RESULT_FIRST_USER.
            passenger.startActivityForResult(intent, 0);
        }
    }

}
