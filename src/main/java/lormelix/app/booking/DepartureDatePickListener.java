/*
 * Sets up the shared date picker dialog and shows it for the departure date when the button is
 * tapped.
 */
package lormelix.app.booking;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class DepartureDatePickListener implements View.OnClickListener {
  final Booking booking;
  final DatePickerDialog datePicker;
  final Calendar calendar;

  DepartureDatePickListener(Booking booking, DatePickerDialog datePicker,
                             Calendar calendar) {
    this.booking = booking;
    this.datePicker = datePicker;
    this.calendar = calendar;
  }

  @Override public void onClick(View view) {
    this.datePicker.setVibrate(false);
    // Years run from the calendar's year to the following one. That calendar is fixed at
    // construction, so the range reflects the year at that time.
    this.datePicker.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
    this.datePicker.setCloseOnSingleTapDay(false);
    // The "departure" tag identifies this showing of the dialog within Booking's fragment manager.
    this.datePicker.show(this.booking.getSupportFragmentManager(), "departure");
  }
}
