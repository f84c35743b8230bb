/*
 * Converts interval options to and from minute strings, with none written as "0".
 */
package br.com.welrelia.flutter.enums;

import androidx.annotation.NonNull;

public enum EnumTimeType {
  none,
  fiveMinutes,
  fifteenMinutes,
  thirtyMinutes,
  oneHour;

  /**
   * "0" and any unrecognised string give none; a null input throws NullPointerException from the
   * String switch.
   */
  public static EnumTimeType convertEnumTimeType(String time) {
    switch (time) {
      case "5":
        return fiveMinutes;
      case "15":
        return fifteenMinutes;
      case "30":
        return thirtyMinutes;
      case "60":
        return oneHour;
    }
    return none;
  }

  @NonNull
  @Override
  public String toString() {
    // "0" has no case in the parser but reaches none through the fallback, so every constant
    // round-trips.
    switch (this) {
      case none:
        return "0";
      case fiveMinutes:
        return "5";
      case fifteenMinutes:
        return "15";
      case thirtyMinutes:
        return "30";
      case oneHour:
        return "60";
    }
    return super.toString();
  }
}
