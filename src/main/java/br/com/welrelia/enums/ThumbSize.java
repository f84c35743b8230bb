/*
 * Lists seven thumbnail sizes, from 80 to 1060, and getSize returns the number.
 */
package br.com.welrelia.enums;

public enum ThumbSize {

    SIZE_80 (80),
    SIZE_160(160),
    SIZE_320(320),
    SIZE_432(432),
    SIZE_640(640),
    SIZE_864(864),
    SIZE_1060(1060);

    private int size;

    private ThumbSize(int size){
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
