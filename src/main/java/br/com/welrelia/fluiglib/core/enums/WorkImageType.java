package br.com.welrelia.fluiglib.core.enums;

/**
 * How a cached image is kept: POST also stores a cropped copy; PROFILE and NONE the image only.
 */
public enum WorkImageType {
    NONE, POST, PROFILE
}
