/*
 * Converts cache durations to and from their minute counts as strings: "1", "5", "10", "30" and
 * "60".
 */
package br.com.welrelia.flutter.enums;

import androidx.annotation.NonNull;

public enum EnumCacheTime {
  oneMinute,
  fiveMinutes,
  tenMinutes,
  thirtyMinutes,
  oneHour;

  /**
   * Any unknown string falls back to oneMinute, for example "15" gives oneMinute. A null input
   * throws NullPointerException, because a switch on a String calls hashCode.
   */
  public static EnumCacheTime convertEnumCacheTime(String connection) {
    switch (connection) {
      case "1":
        return oneMinute;
      case "5":
        return fiveMinutes;
      case "10":
        return tenMinutes;
      case "30":
        return thirtyMinutes;
      case "60":
        return oneHour;
    }
    return oneMinute;
  }

  @NonNull
  @Override
  public String toString() {
    // Returns the minute count, so convertEnumCacheTime(x.toString()) yields x for every constant.
    switch (this) {
      case oneMinute:
        return "1";
      case fiveMinutes:
        return "5";
      case tenMinutes:
        return "10";
      case thirtyMinutes:
        return "30";
      case oneHour:
        return "60";
    }
    return super.toString();
  }
}
