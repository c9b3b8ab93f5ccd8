/*
 * Stand-in for the date picker library's OnDateSetListener (shortened name e). The month is
 * 0-based, as Calendar gives it.
 */
package com.fourmob.datetimepicker.date;

public interface e {
    void a(b dialog, int year, int month, int day);
}
