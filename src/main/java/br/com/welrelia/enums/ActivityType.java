package br.com.welrelia.enums;

/**
 * Screen that opened the image viewer; sent as the ORIGIN extra.
 */
public enum ActivityType {
    POST, TIMELINE;

    /**
     * The ORIGIN extra carries toString(), so the description is the same text.
     */
    public String getDescription() {
        // Renaming a constant changes the ORIGIN value that is sent.
        return toString();
    }
}
