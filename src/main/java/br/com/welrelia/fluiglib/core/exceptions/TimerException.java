package br.com.welrelia.fluiglib.core.exceptions;

/**
 * The server rejected the request as bad (HTTP 400).
 */
public class TimerException extends Exception {

    /**
     * ParentBaseFragment shows this message to the user when showError is set.
     */
    public TimerException(String message) {
        super(message);
    }
}
