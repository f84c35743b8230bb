package br.com.welrelia.fluiglib.core.exceptions;

/**
 * The server version offers no such service.
 */
public class NotFoundException extends Exception {

    /**
     * With a null message ParentBaseFragment shows its generic connection error.
     */
    public NotFoundException(String message) {
        super(message);
    }
}
