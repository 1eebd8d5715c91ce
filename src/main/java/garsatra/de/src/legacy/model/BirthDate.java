/*
 * Holds a birth date whose year may be missing. It is stored as a Sugar ORM record, and Gson maps
 * its exposed fields.
 */
package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;
import com.orm.SugarRecord;

import java.util.Locale;

import org.parceler.Parcel;

@Parcel
public class BirthDate extends SugarRecord {

  @Expose protected Integer year; // null year is an option!!
  @Expose protected int month;
  @Expose protected int day;

  public BirthDate() {
  }

  public BirthDate(Integer year, int month, int day) {
    this.year = year;
    this.month = month;
    this.day = day;
  }

  public Integer getYear() {
    return year;
  }

  public int getMonth() {
    return month;
  }

  public int getDay() {
    return day;
  }

  public String getJsonString() {
    String yearString = (year != null) ? year.toString()  : "null";
    // Builds a key-and-value fragment, not a whole object. A null year becomes JSON null, so
    // (null, 3, 14) gives "birth_date": {"year": null , "month": 3, "day": 14 }.
    return String.format(
        Locale.US, "\"birth_date\": {\"year\": %s , \"month\": %d, \"day\": %d }",
        yearString, month, day);
  }
}
