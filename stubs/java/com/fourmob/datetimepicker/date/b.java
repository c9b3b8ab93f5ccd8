/*
 * Stand-in for the date picker library's DatePickerDialog (shortened name b), under the member
 * names the app calls. It hands on to the framework's android.app.DatePickerDialog, shown while
 * this fragment is added under its tag.
 */
package com.fourmob.datetimepicker.date;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.util.Calendar;

public class b extends Fragment implements DatePickerDialog.OnDateSetListener, DialogInterface.OnDismissListener {

    private e listener;
    private int year, month, day;
    private int minYear = 1900, maxYear = 2100;
    private FragmentManager fragmentManager;

    public static b a(e listener, int year, int month, int day, boolean vibrate) {
        b picker = new b();
        picker.listener = listener;
        picker.year = year;
        picker.month = month;
        picker.day = day;
        return picker;
    }

    /** Vibration on a tap: the framework dialog has none. */
    public void e(boolean vibrate) {
    }

    /** Closing on a single tap of a day: the framework dialog closes on OK. */
    public void f(boolean closeOnSingleTapDay) {
    }

    public void a(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public void a(e listener) {
        this.listener = listener;
    }

    /** Shows the dialog, with this fragment added under tag. */
    public void a(FragmentManager fragmentManager, String tag) {
        this.fragmentManager = fragmentManager;
        fragmentManager.add(this, tag);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        Calendar bound = Calendar.getInstance();
        bound.set(minYear, Calendar.JANUARY, 1);
        dialog.getDatePicker().setMinDate(bound.getTimeInMillis());
        bound.set(maxYear, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMaxDate(bound.getTimeInMillis());
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    /** The tag this dialog was shown under. */
    public String i() {
        return getTag();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        listener.a(this, year, month, day);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragmentManager.remove(this);
    }
}
