/*
 * Converts between theme keys THEME1 to THEME6 and color names, in both directions.
 */
package br.com.welrelia.utils;

public enum ThemeEnum {
    yellow,
    gray,
    orange,
    pink,
    green,
    blue;

    /**
     * Any key not listed, THEME1 included, maps to green. A null key throws NullPointerException,
     * since a switch on a String calls hashCode on it.
     */
    public static ThemeEnum valueTheme(String theme){
        switch (theme){
            case "THEME2":
                return yellow;
            case "THEME3":
                return gray;
            case "THEME4":
                return orange;
            case "THEME5":
                return pink;
            case "THEME6":
                return blue;
            default:
                return green;
        }
    }

    /**
     * Inverse of valueTheme, with green falling to the default THEME1. So "THEME4" gives orange
     * and back "THEME4", while an unknown key gives green and then "THEME1".
     */
    public static String getThemeKeyByColorName(ThemeEnum themeEnum){
        switch (themeEnum){
            case yellow:
                return ThemeKeyEnum.THEME2.name();
            case gray:
                return ThemeKeyEnum.THEME3.name();
            case orange:
                return ThemeKeyEnum.THEME4.name();
            case pink:
                return ThemeKeyEnum.THEME5.name();
            case blue:
                return ThemeKeyEnum.THEME6.name();
            default:
                return ThemeKeyEnum.THEME1.name();
        }
    }

}
