/*
 * Holds a calendar date as year, one-based month and day, and turns it into display text with
 * French month abbreviations. It also compares the date with another date or with today, and
 * shifts it by whole days using epoch seconds in the device's default time zone. The same date can
 * be written as "day MONTH. year" or as "day/month/year".
 */
package lormelix.app.booking;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BookingDate {
  private int year;
  private int month;
  private int day;

  public BookingDate(int yr, int mnth, int dy) {
    this.year = yr;
    // The incoming month is zero-based, as Calendar.MONTH is, so 0 is stored as 1 for January.
    // Every other method relies on this one-based value.
    this.month = mnth + 1;
    this.day = dy;
  }

  // Formats epoch seconds as HH:mm in Algiers time.
  public static String formatTime(long epochSeconds) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeZone(TimeZone.getTimeZone("Africa/Algiers"));
    // The input is in seconds and Calendar takes milliseconds, so 1000 seconds becomes 1,000,000
    // ms.
    calendar.setTimeInMillis(epochSeconds * 1000);

    String hour = String.format("%02d",calendar.get(Calendar.HOUR_OF_DAY));
    String minute = String.format("%02d",calendar.get(Calendar.MINUTE));
    return hour + ":" + minute;
  }

  private String monthName() {
    String result;
    // Months 1 to 11 have explicit cases; any other value, including 12, falls through to "DEC.".
    switch (this.month) {
      case 1:  result = "JAN.";  break;
      case 2:  result = "FEV.";  break;
      case 3:  result = "MAR.";  break;
      case 4:  result = "AVR.";  break;
      case 5:  result = "MAI";   break;
      case 6:  result = "JUIN";  break;
      case 7:  result = "JUIL."; break;
      case 8:  result = "AOÛ.";  break;
      case 9:  result = "SEP.";  break;
      case 10: result = "OCT.";  break;
      case 11: result = "NOV.";  break;
      default: result = "DEC.";
    }
    return result;
  }

  @Override
  public String toString() {
    return this.day + " " + monthName() + " " + this.year;
  }

  public int getYear() {
    return this.year;
  }

  /**
   * Takes a one-based month. Returns true when this date equals or follows the given date,
   * comparing year, then month, then day. For example, 15/3/2024 against (2024, 3, 20) gives
   * false, and against (2024, 3, 15) gives true.
   */
  public boolean isNotBefore(int yr, int mnth, int dy) {
    boolean result = true;

    if (this.year <= yr) {
      if (this.year < yr) {
        result = false;
      } else if (this.month <= mnth) {
        if (this.month < mnth) {
          result = false;
        } else if (this.day < dy) {
          result = false;
        }
      }
    }

    return result;
  }

  // Returns day, month abbreviation and year of this date moved by the given number of days.
  public String[] getShiftedDateParts(int daysOffset) {
    // If parsing fails below, the shift starts from the current moment instead of this date.
    long nowEpoch = System.currentTimeMillis() / 1000;

    String dateFormatPattern = "dd MM yyyy";
    DateFormat sdf = new SimpleDateFormat(dateFormatPattern);
    Date parsedDate = null;
    try {
      // Parses as local midnight in the default time zone. For example, 5 3 2024 becomes the start
      // of 5 March 2024.
      parsedDate = sdf.parse(this.day + " " + this.month + " " + this.year);
      nowEpoch = parsedDate.getTime() / 1000;
    } catch (ParseException ex) {}

    // Each day is counted as exactly 86400 seconds, so an offset of 2 adds 172800 seconds.
    long shiftedEpoch = nowEpoch + (daysOffset * 86400);
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(shiftedEpoch * 1000);

    // Calendar.MONTH is zero-based, which matches what the constructor expects and increments.
    BookingDate shiftedDate =
      new BookingDate(calendar.get(Calendar.YEAR),
                       calendar.get(Calendar.MONTH),
                       calendar.get(Calendar.DAY_OF_MONTH));

    return new String[]{ "" + shiftedDate.getDay(),
                         shiftedDate.monthName(),
                         "" + shiftedDate.getYear() };
  }

  public int getDay() {
    return this.day;
  }

  public int getMonth() {
    return this.month;
  }

  /**
   * Strictly after today: a date equal to today's year, month and day returns false.
   */
  public boolean isAfterToday() {
    boolean result = true;

    Calendar calendar = Calendar.getInstance();
    int currentYear = calendar.get(Calendar.YEAR);
    int currentMonth = calendar.get(Calendar.MONTH) + 1;
    int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

    if (this.year <= currentYear) {
      if (this.year < currentYear) {
        result = false;
      } else if (this.month <= currentMonth) {
        if (this.month < currentMonth) {
          result = false;
        } else if (this.day <= currentDay) {
          result = false;
        }
      }
    }

    return result;
  }

  public String toSlashString() {
    // No zero padding: 5 March 2024 gives "5/3/2024".
    return this.day + "/" + this.getMonth() + "/" + this.year;
  }
}
