/*
 * Sets up the date picker dialog and shows it under the "return" tag when the return date button
 * is tapped.
 */
package lormelix.app.booking;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class ReturnDatePickListener implements View.OnClickListener {
  final Booking booking;
  final DatePickerDialog datePicker;
  final Calendar calendar;

  ReturnDatePickListener(Booking booking, DatePickerDialog datePicker,
                          Calendar calendar) {
    this.booking = booking;
    this.datePicker = datePicker;
    this.calendar = calendar;
  }

  @Override public void onClick(View view) {
    this.datePicker.setVibrate(false);
    // Limited to the constructor calendar's year and the next one, as for the departure date.
    this.datePicker.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
    this.datePicker.setCloseOnSingleTapDay(false);
    // The "return" tag distinguishes this showing from the departure date picker.
    this.datePicker.show(this.booking.getSupportFragmentManager(), "return");
  }
}
