package br.com.welrelia.fluiglib.core.exceptions;

/**
 * A local dataset query failed.
 */
public class DatasetException extends Exception {

    /**
     * With a null message ParentBaseFragment shows its generic connection error.
     */
    public DatasetException(String message) {
        super(message);
    }
}
