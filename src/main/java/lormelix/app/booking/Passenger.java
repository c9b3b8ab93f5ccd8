/*
 * Fourth booking step: a passenger form whose fields are prefilled from the "preferences"
 * SharedPreferences and whose title and nationality are chosen in single-choice dialogs.
 * selectTitle and selectNationality write each choice straight into the shared BookingState as
 * well as updating the labels. The validate button is handled by PassengerSaveListener, which
 * calls validateForm, saves or clears the stored values and opens Loading. A RESULT_FIRST_USER
 * result then closes this screen. Several fields are package-visible because the listeners in this
 * package read them.
 */
package lormelix.app.booking;

import lormelix.app.ToastHelper;
import lormelix.app.model.Countries;
import lormelix.app.model.Country;

import aircouscous.app.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Passenger extends Activity {

    LinearLayout titleButton, nationalityButton;
    private TextView stepLabel, titleText, nationalityText;
    private Button validateButton;
    TextView lastNameField, firstNameField, mailField, phoneCodeField, phoneNumberField, passportField, airplusField;

    /**
     * Read by PassengerSaveListener: checked saves the form to preferences, unchecked removes the
     * saved values.
     */
    CheckBox saveInfoCheckBox;

    BookingState bookingState = BookingState.getInstance();
    /**
     * Position in Countries.countries of the chosen nationality; it is also the preselected dialog
     * row and the value saved under "nationality".
     */
    int nationalityIndex = 0;

    /**
     * Missing keys give empty fields, title 1 (MR.) and nationality index 0.
     */
    private void loadSavedInfo() {
        SharedPreferences settings = getSharedPreferences("preferences", MODE_PRIVATE);
        lastNameField.setText(settings.getString("lastname", ""));
        firstNameField.setText(settings.getString("firstname", ""));
        mailField.setText(settings.getString("mail", ""));
        phoneCodeField.setText(settings.getString("indicatif", ""));
        phoneNumberField.setText(settings.getString("pn", ""));
        passportField.setText(settings.getString("passport", ""));
        airplusField.setText(settings.getString("airplus", ""));

        // These calls also overwrite title and nationality in BookingState, so opening the form
        // resets them to the saved or default values.
        selectTitle(settings.getInt("title", 1));
        selectNationality(settings.getInt("nationality", 0));
    }

    /**
     * i is 1, 2 or 3 for MR., MME. and MLLE. BookingState stores any other value too, and the
     * label then keeps its previous text.
     */
    void selectTitle(int i) {
        bookingState.setTitle(i);

        switch (i) {
            case 1:
                titleText.setText("MR.");
                break;
            case 2:
                titleText.setText("MME.");
                break;
            case 3:
                titleText.setText("MLLE.");
                break;
        }
    }

    private boolean isValidEmail(CharSequence target) {
        // Null is rejected; otherwise the whole text must match Android's EMAIL_ADDRESS pattern.
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void bindListeners() {
        titleButton.setOnClickListener(new PassengerTitleListener(this));
        nationalityButton.setOnClickListener(new PassengerNationalityListener(this));

        titleButton.setOnTouchListener(new PassengerTitleTouchListener(this));
        nationalityButton.setOnTouchListener(new PassengerNationalityTouchListener(this));

        // Same preferences file as loadSavedInfo, so saved values return on the next visit.
        SharedPreferences settings = getSharedPreferences("preferences", MODE_PRIVATE);
        validateButton.setOnClickListener(new PassengerSaveListener(this, settings));
    }

    final void selectNationality(int i) {
        nationalityIndex = i;
        // i is not range-checked before get, so a stored index must still fit the list.
        Country selectedCountry = Countries.countries.get(nationalityIndex);
        bookingState.setNationality(selectedCountry.getCode());
        // The label is the hint string, then " : ", then the country name upper-cased in the
        // default locale.
        nationalityText.setText(getResources().getString(R.string.hint_nationality)+" : "+ selectedCountry.getName().toUpperCase());
    }

    /**
     * Checks run in order and stop at the first failure, so one toast at most is shown: required
     * fields first, then the e-mail format, then the optional loyalty number.
     */
    final boolean validateForm() {
        if(lastNameField.getText().length() <= 0) {
            ToastHelper.showToast(getApplicationContext(), "Veuillez fournir un nom");
            return false;
        }
        else if(firstNameField.getText().length() <= 0) {
            ToastHelper.showToast(getApplicationContext(), "Veuillez fournir un prénom");
            return false;
        }
        else if(mailField.getText().length() <= 0) {
            ToastHelper.showToast(getApplicationContext(), "Veuillez fournir une adresse e-mail");
            return false;
        }
        else if(phoneCodeField.getText().length() <= 0) {
            ToastHelper.showToast(getApplicationContext(), "Veuillez fournir un indicatif téléphonique");
            return false;
        }
        else if(phoneNumberField.getText().length() <= 0) {
            ToastHelper.showToast(getApplicationContext(), "Veuillez fournir un numéro de téléphone");
            return false;
        }
        else if(passportField.getText().length() <= 0) {
            ToastHelper.showToast(getApplicationContext(), "Veuillez fournir un numéro de passeport");
            return false;
        }
        else if(!isValidEmail(mailField.getText())) {
            ToastHelper.showToast(getApplicationContext(), "Veuillez fournir une adresse e-mail valide");
            return false;
        }
        else if(airplusField.getText().length() > 0 && !(airplusField.getText().length() == 9)) {
            ToastHelper.showToast(getApplicationContext(), "Le numéro voyageur fidèle n'est pas valide");
            return false;
        }
        return true;
    }

    final void showTitleDialog() {
        final CharSequence[] items = {"Monsieur", "Madame", "Mademoiselle"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Titles are stored as 1 to 3, so title - 1 gives the dialog's 0-based row;
        // PassengerTitleChoiceListener adds the 1 back.
        builder.setSingleChoiceItems(items, bookingState.getTitle() - 1, new PassengerTitleChoiceListener(this));
        builder.setNegativeButton("Revenir", null);
        builder.setTitle("Vous êtes ?");
        builder.show();
    }

    final void showNationalityDialog() {
        ArrayList<CharSequence> nation = new ArrayList<>();
        for(Country country : Countries.countries) {
            nation.add(country.getName());
        }
        // Items follow Countries.countries order, so a dialog row equals nationalityIndex with no
        // offset.
        CharSequence [] items = nation.toArray(new CharSequence[nation.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(items, nationalityIndex, new PassengerNationalityChoiceListener(this));
        builder.setNegativeButton("Revenir", null);
        builder.setTitle("Nationalité");
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_FIRST_USER closes the form. The request code is not checked.
        if(resultCode == RESULT_FIRST_USER) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_passengers);

        titleButton = (LinearLayout) findViewById(R.id.btn_passengerTitle);
        nationalityButton = (LinearLayout) findViewById(R.id.btn_passengerNationality);
        stepLabel = (TextView) findViewById(R.id.currentStep);
        titleText = (TextView) findViewById(R.id.passengerTitle);
        lastNameField = (TextView) findViewById(R.id.passengerLastName);
        firstNameField = (TextView) findViewById(R.id.passengerFirstName);
        mailField = (TextView) findViewById(R.id.passengerMail);
        phoneCodeField = (TextView) findViewById(R.id.passengerIndicatif);
        phoneNumberField = (TextView) findViewById(R.id.passengerPhoneNumber);
        nationalityText = (TextView) findViewById(R.id.passengerNationality);
        passportField = (TextView) findViewById(R.id.passengerPassport);
        airplusField = (TextView) findViewById(R.id.passengerAirplus);
        validateButton = (Button) findViewById(R.id.validateInfo);
        saveInfoCheckBox = (CheckBox) findViewById(R.id.saveInfo);

        // The views must be found before loadSavedInfo runs, because it writes into them.
        loadSavedInfo();
        bindListeners();
        stepLabel.setText("ETAPE 4/5");
    }

}
