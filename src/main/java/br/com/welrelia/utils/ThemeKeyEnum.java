/*
 * Theme key names; ThemeEnum maps each to a color and back.
 */
package br.com.welrelia.utils;

public enum ThemeKeyEnum {
    THEME1,
    THEME2,
    THEME3,
    THEME4,
    THEME5,
    THEME6;
}
