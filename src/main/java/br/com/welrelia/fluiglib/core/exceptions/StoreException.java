package br.com.welrelia.fluiglib.core.exceptions;

/**
 * A local file could not be opened.
 */
public class StoreException extends Exception {

    /**
     * With a null message ParentBaseFragment shows its generic connection error.
     */
    public StoreException(String message) {
        super(message);
    }
}
