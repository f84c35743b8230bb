/*
 * Gives each image kind an integer code from 0 to 5, read with getCodigo.
 */
package br.com.welrelia.enums;

public enum ImageType {
    USER(0),
    THUMB(1),
    FULL(2),
    PROFILE(3),
    USER_FULL(4),
    VIDEO_THUMB(5);

    private int codigo;

    private ImageType(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }
}
