/*
 * Runs the first booking step, where the user picks trip type, airports, dates, passenger counts
 * and cabin class, each held in the shared BookingState singleton. onCreate finds the views,
 * forces a round trip, calls refreshViews to copy the session into the views, and then
 * bindListeners builds the date pickers from the dates that refreshViews set. The listener classes
 * receive this activity and call back into its package-private methods and views, and each change
 * writes the session before the display is updated. onResume calls refreshViews again so that
 * choices made on other screens, such as Airports, show up on return.
 */
package lormelix.app.booking;

import aircouscous.app.R;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class Booking extends FragmentActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * The package-private buttons and views below are reached directly by the listener classes
     * that are given this activity.
     */
    private LinearLayout backButton, roundTripButton, oneWayButton;
    LinearLayout departureAirportButton, arrivalAirportButton, departureDateButton, returnDateButton,
            adultsButton, infantsButton, babiesButton, classButton;
    private TextView pickDepartureView, pickArrivalView, depAitaView, depDetailsView,
            arrAitaView, arrDetailsView, dateDepartureView, dateReturnView, classView;
    TextView adultsView, infantsView, babiesView;
    private Button searchButton;

    private BookingDate departureDate, returnDate;

    BookingState session = BookingState.getInstance();

    /**
     * Codes 1, 2 and 3 show economy, business and first; any other code is still stored in the
     * session but is shown as unknown.
     */
    void updateClass(int type) {
        session.setCabinClass(type);

        switch (type) {
            case 1:
                classView.setText(getResources().getString(R.string.eco));
                break;
            case 2:
                classView.setText(getResources().getString(R.string.business));
                break;
            case 3:
                classView.setText(getResources().getString(R.string.first));
                break;
            default:
                classView.setText(getResources().getString(R.string.unknown));
                break;
        }
    }

    private void showDeparture(String aita, String description) {
        pickDepartureView.setVisibility(View.GONE);
        depAitaView.setVisibility(View.VISIBLE);
        depDetailsView.setVisibility(View.VISIBLE);

        depAitaView.setText(aita);
        depDetailsView.setText(description);
    }

    private void showArrival(String aita, String description) {
        pickArrivalView.setVisibility(View.GONE);
        arrAitaView.setVisibility(View.VISIBLE);
        arrDetailsView.setVisibility(View.VISIBLE);

        arrAitaView.setText(aita);
        arrDetailsView.setText(description);
    }

    /**
     * A one-way trip makes the return button INVISIBLE rather than GONE, so it keeps its space and
     * the layout does not shift. The selected choice is drawn at full alpha and the other at half.
     */
    void setRoundTrip(boolean roundTrip) {
        if (roundTrip) {
            this.session.setRoundTrip(true);

            roundTripButton.setAlpha(1.0f);
            oneWayButton.setAlpha(0.50f);

            returnDateButton.setVisibility(View.VISIBLE);
        } else {
            this.session.setRoundTrip(false);

            roundTripButton.setAlpha(0.50f);
            oneWayButton.setAlpha(1.0f);

            returnDateButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * initDates must run before bindListeners, because the pickers read departureDate and
     * returnDate. onCreate keeps that order, and on first start this method runs twice, once from
     * onCreate and once from onResume.
     */
    private void refreshViews() {
        setRoundTrip(this.session.isRoundTrip());

        // Dates
        initDates();

        // Airports
        restoreAirports();

        // Passengers
        restorePassengers();

        // Class
        restoreClass();
    }

    private void bindListeners() {
        /*
         * Search View
         */
        backButton.setOnClickListener(new BookingCloseListener(this));

        roundTripButton.setOnClickListener(new BookingToggleOnListener(this));
        oneWayButton.setOnClickListener(new BookingToggleOffListener(this));

        departureAirportButton.setOnClickListener(new DepartureAirportClickListener(this));
        arrivalAirportButton.setOnClickListener(new ArrivalAirportClickListener(this));

        departureAirportButton.setOnTouchListener(new DepartureAirportTouchListener(this));
        arrivalAirportButton.setOnTouchListener(new ArrivalAirportTouchListener(this));

        /*
         * Date Pickers
         */
        Calendar calendar = Calendar.getInstance();

        // The pickers are built once, so they open on the dates that were current when the
        // listeners were bound; onResume does not rebuild them.
        DatePickerDialog departurePicker = DatePickerDialog.newInstance(this,
                departureDate.getYear(), departureDate.getMonth() - 1, departureDate.getDay(), false);

        DatePickerDialog returnPicker = DatePickerDialog.newInstance(this,
                returnDate.getYear(), returnDate.getMonth() - 1, returnDate.getDay(), false);

        departureDateButton.setOnClickListener(new DepartureDatePickListener(this,
                departurePicker, calendar));
        returnDateButton.setOnClickListener(new ReturnDatePickListener(this,
                returnPicker, calendar));

        departureDateButton.setOnTouchListener(new DepartureDateTouchListener(this));
        returnDateButton.setOnTouchListener(new ReturnDateTouchListener(this));

        /*
         * Passangers and Class
         */
        adultsButton.setOnClickListener(new AdultsClickListener(this));
        infantsButton.setOnClickListener(new InfantsClickListener(this));
        babiesButton.setOnClickListener(new BabiesClickListener(this));
        classButton.setOnClickListener(new ClassClickListener(this));

        adultsButton.setOnTouchListener(new AdultsTouchListener(this));
        infantsButton.setOnTouchListener(new InfantsTouchListener(this));
        babiesButton.setOnTouchListener(new BabiesTouchListener(this));
        classButton.setOnTouchListener(new ClassTouchListener(this));

        /*
         * Search Trigger
         */
        searchButton.setOnClickListener(new BookingSubmitListener(this));
    }

    private void initDates() {
        // Works in seconds: 604800 is 7 × 24 × 3600, so the default departure is one week from
        // now, and 1814400 is 21 days, so the default return is three weeks from now. The result
        // is multiplied back to milliseconds for Calendar.
        long currentTimestamp = System.currentTimeMillis() / 1000L;

        if (this.session.getDepartureDate() == null) {
            Calendar departureCalendar = Calendar.getInstance();
            departureCalendar.setTimeInMillis((currentTimestamp + 604800L) * 1000L);

            // Calendar.MONTH counts from 0, and this value goes straight into BookingDate.
            departureDate = new BookingDate(departureCalendar.get(Calendar.YEAR), departureCalendar.get(Calendar.MONTH), departureCalendar.get(Calendar.DAY_OF_MONTH));
            this.session.setDepartureDate(departureDate);
        } else {
            departureDate = this.session.getDepartureDate();
        }

        if (this.session.getReturnDate() == null) {
            Calendar returnCalendar = Calendar.getInstance();
            returnCalendar.setTimeInMillis((currentTimestamp + 1814400L) * 1000L);

            returnDate = new BookingDate(returnCalendar.get(Calendar.YEAR), returnCalendar.get(Calendar.MONTH), returnCalendar.get(Calendar.DAY_OF_MONTH));
            this.session.setReturnDate(returnDate);
        } else {
            this.returnDate = this.session.getReturnDate();
        }

        dateDepartureView.setText(departureDate.toString());
        dateReturnView.setText(returnDate.toString());
    }

    /**
     * With no airport in the session, the placeholder text is shown and the code and details views
     * are hidden; showDeparture and showArrival do the reverse.
     */
    private void restoreAirports() {
        if (this.session.getDepartureAirport() != null) {
            showDeparture(this.session.getDepartureAirport(), this.session.getDepartureDescription());
        } else {
            pickDepartureView.setVisibility(View.VISIBLE);
            depAitaView.setVisibility(View.GONE);
            depDetailsView.setVisibility(View.GONE);
        }

        if (this.session.getArrivalAirport() != null) {
            showArrival(this.session.getArrivalAirport(), this.session.getArrivalDescription());
        } else {
            pickArrivalView.setVisibility(View.VISIBLE);
            arrAitaView.setVisibility(View.GONE);
            arrDetailsView.setVisibility(View.GONE);
        }
    }

    private void restorePassengers() {
        // Any adult count below 2, including 0 or a negative value, is shown and stored as 1.
        // Children and infants below 1 become 0. Each branch writes the session, so later steps
        // always read a normalized value.
        if (this.session.getAdults() > 1) {
            adultsView.setText(this.session.getAdults() + "");
            this.session.setAdults(this.session.getAdults());
        } else {
            adultsView.setText("1");
            this.session.setAdults(1);
        }

        if (this.session.getChildren() > 0) {
            infantsView.setText(this.session.getChildren() + "");
            this.session.setChildren(this.session.getChildren());
        } else {
            infantsView.setText("0");
            this.session.setChildren(0);
        }

        if (this.session.getInfants() > 0) {
            babiesView.setText(this.session.getInfants() + "");
            this.session.setInfants(this.session.getInfants());
        } else {
            babiesView.setText("0");
            this.session.setInfants(0);
        }
    }

    final void restoreClass() {
        // A class of 0 or below is replaced by 1, economy. This keeps the checked index in
        // showClassPicker at 0 or above.
        if (this.session.getCabinClass() > 0) {
            updateClass(this.session.getCabinClass());
        } else {
            updateClass(1);
        }
    }

    final void showClassPicker() {
        AlertDialog.Builder alert = new AlertDialog.Builder(Booking.this);

        // The checked item is the class minus one, so class 1 marks the first entry, economy.
        // BookingSelectClassListener receives the chosen index.
        alert.setSingleChoiceItems(new CharSequence[]{
                getResources().getString(R.string.eco),
                getResources().getString(R.string.business),
                getResources().getString(R.string.first)
        }, this.session.getCabinClass() - 1, new BookingSelectClassListener(this));

        alert.setNegativeButton("Revenir", null);
        alert.setTitle("Classe");

        alert.show();
    }

    /**
     * Action 1 is adults (1 to 6), 2 is children (0 to 6) and 3 is infants (0 to 6). Any other
     * code opens a picker from 0 to 1 with the generic title. The same code is passed to
     * BookingPickerConfirmListener so that it knows which count to write.
     */
    void showPassengerPicker(final int action) {
        int minValue = 1;
        String message = "Nombre de passagers";
        int value = 0;
        int maxValue = 1;

        switch (action) {
            case 1:
                minValue = 1;
                value = this.session.getAdults();
                maxValue = 6;
                message = "Nombre d'adultes";
                break;
            case 2:
                minValue = 0;
                value = this.session.getChildren();
                maxValue = 6;
                message = "Nombre d'enfants";
                break;
            case 3:
                minValue = 0;
                value = this.session.getInfants();
                maxValue = 6;
                message = "Nombre de bébés";
                break;
            default:
                minValue = 0;
                break;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final NumberPicker picker = new NumberPicker(Booking.this);

        picker.setMinValue(minValue);
        // Blocking descendant focus keeps the picker's text field from taking focus, so the
        // keyboard does not open and the value can only be changed by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMaxValue(maxValue);
        picker.setValue(value);

        // The FrameLayout with centered WRAP_CONTENT parameters keeps the picker at its natural
        // size in the middle of the dialog, instead of stretched across the dialog's width.
        FrameLayout layout = new FrameLayout(Booking.this);
        layout.addView(picker, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ));

        alert.setView(layout);

        alert.setPositiveButton("Confirmer", new BookingPickerConfirmListener(this, picker, action));
        alert.setNegativeButton("Revenir", new BookingDismissListener(this));
        alert.setTitle(message);

        alert.create().show();
    }

    @Override
    public void onDateSet(DatePickerDialog fragment, int year, int month, int day) {
        // pickedDate is used only for the checks; the stored dates are fresh instances built from
        // the same year, month and day.
        BookingDate pickedDate = new BookingDate(year, month, day);

        // Any tag other than "departure" is handled as the return date.
        if (fragment.getTag().equals("departure")) {
            // A departure that is not after today is refused with a toast, and the session and the
            // view keep the previous date.
            if (pickedDate.isAfterToday()) {
                this.departureDate = new BookingDate(year, month, day);
                dateDepartureView.setText(this.departureDate.toString());
                this.session.setDepartureDate(departureDate);

                if (returnDate != null) {
                    // When the return is before the new departure, the return is pulled up to
                    // it. It becomes the same BookingDate instance, not a copy, so the two may be
                    // equal after this step.
                    if (!returnDate.isNotBefore(this.departureDate.getYear(), this.departureDate.getMonth(), this.departureDate.getDay())) {
                        this.returnDate = this.departureDate;

                        dateReturnView.setText(this.returnDate.toString());
                        this.session.setReturnDate(returnDate);
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "Le départ doit être après aujourd'hui", Toast.LENGTH_SHORT).show();
            }
        } else {
            // departureDate is set here because initDates ran in onCreate. A return must pass
            // isNotBefore against it or it is rejected.
            if (pickedDate.isNotBefore(this.departureDate.getYear(), this.departureDate.getMonth(), this.departureDate.getDay())) {
                this.returnDate = new BookingDate(year, month, day);
                dateReturnView.setText(this.returnDate.toString());
                this.session.setReturnDate(this.returnDate);
            } else {
                Toast.makeText(getApplicationContext(), "Le retour doit être après le départ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Forcing a round trip here means every new creation starts as a round trip, while onResume
     * keeps whatever the session holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking);

        /*
         * All our beloved views
         */
        backButton = (LinearLayout) findViewById(R.id.btn_back);
        roundTripButton = (LinearLayout) findViewById(R.id.btn_roundtrip);
        oneWayButton = (LinearLayout) findViewById(R.id.btn_oneway);

        departureAirportButton = (LinearLayout) findViewById(R.id.airportDeparture);
        arrivalAirportButton = (LinearLayout) findViewById(R.id.airportArrival);

        departureDateButton = (LinearLayout) findViewById(R.id.btn_dateDeparture);
        returnDateButton = (LinearLayout) findViewById(R.id.btn_dateReturn);

        adultsButton = (LinearLayout) findViewById(R.id.btn_adults);
        infantsButton = (LinearLayout) findViewById(R.id.btn_infants);
        babiesButton = (LinearLayout) findViewById(R.id.btn_babies);
        classButton = (LinearLayout) findViewById(R.id.btn_class);

        // currentStep is set once and never changed, so it is kept local instead of stored as a
        // field.
        TextView currentStep = (TextView) findViewById(R.id.currentStep);

        pickDepartureView = (TextView) findViewById(R.id.pickDeparture);
        pickArrivalView = (TextView) findViewById(R.id.pickArrival);

        depAitaView = (TextView) findViewById(R.id.airportDepAITA);
        depDetailsView = (TextView) findViewById(R.id.airportDepDetails);

        arrAitaView = (TextView) findViewById(R.id.airportArrAITA);
        arrDetailsView = (TextView) findViewById(R.id.airportArrDetails);

        dateDepartureView = (TextView) findViewById(R.id.dateDeparture);
        dateReturnView = (TextView) findViewById(R.id.dateReturn);

        adultsView = (TextView) findViewById(R.id.nbrAdults);
        infantsView = (TextView) findViewById(R.id.nbrInfants);
        babiesView = (TextView) findViewById(R.id.nbrBabies);
        classView = (TextView) findViewById(R.id.classe);

        searchButton = (Button) findViewById(R.id.btn_search);

        currentStep.setText("ETAPE 1/5");

        this.session.setRoundTrip(true);

        refreshViews();
        bindListeners();

        // After a restore, the date picker fragment is recreated by the fragment manager without
        // its listener, so this activity is attached again; otherwise a date picked after rotation
        // would be lost.
        if (savedInstanceState != null) {
            DatePickerDialog fragment = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag("datepicker");
            if (fragment != null) {
                fragment.setOnDateSetListener(this);
            }
        }
    }

    /**
     * Returning from the Airports screen lands here, and refreshViews shows the airport that
     * selectAirport wrote into the session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshViews();
    }
}
