package br.com.welrelia.fluiglib.core.exceptions;

/**
 * A request failed; the message is the text shown to the user.
 */
public class ProjectException extends Exception {

    /**
     * The message should read as text for the user.
     */
    public ProjectException(String message) {
        super(message);
    }

    /**
     * Keeps the cause for the log; the message stays the user's text.
     */
    public ProjectException(String message, Throwable cause) {
        super(message, cause);
    }
}
