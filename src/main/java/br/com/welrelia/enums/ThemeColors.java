/*
 * Maps DISABLE and each theme to an Android color resource id, not a color value, so callers must
 * resolve the id first.
 */
package br.com.welrelia.enums;

import br.com.welrelia.R;

public enum ThemeColors {

    DISABLE(R.color.black),
    THEME1(R.color.theme1),
    THEME2(R.color.theme2),
    THEME3(R.color.theme3),
    THEME4(R.color.theme4),
    THEME5(R.color.theme5),
    THEME6(R.color.theme6);

    private int color;

    private ThemeColors(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Replaces the id on the shared constant for the whole process.
     */
    public void setColor(int color){
        this.color = color;
    }
}
