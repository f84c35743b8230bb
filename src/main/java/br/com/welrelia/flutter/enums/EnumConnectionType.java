/*
 * Converts a connection setting between numeric codes, text names and the three constants all,
 * wifi and none.
 */
package br.com.welrelia.flutter.enums;

public enum EnumConnectionType {
  all,
  wifi,
  none;

  /**
   * Accepts both forms, "1" or "WIFI" and "2" or "WIFI_WITH_PLANS". Null, "0", "DISABLED" and
   * anything else give none, so the toString and convertToInt outputs both convert back to the
   * same constant.
   */
  public static EnumConnectionType convertEnumConnectionType(String connection) {
    if (connection == null) {
      return none;
    }
    switch (connection) {
      case "1":
      case "WIFI":
        return wifi;
      case "2":
      case "WIFI_WITH_PLANS":
        return all;
      default:
        return none;
    }
  }

  /**
   * Uses the same codes the parser accepts: wifi 1, all 2, none 0.
   */
  public int convertToInt() {
    switch (this) {
      case all:
        return 2;
      case wifi:
        return 1;
      default:
        return 0;
    }
  }

  public String toString() {
    switch (this) {
      case all:
        return "WIFI_WITH_PLANS";
      case wifi:
        return "WIFI";
      case none:
        return "DISABLED";
    }
    return super.toString();
  }
}
