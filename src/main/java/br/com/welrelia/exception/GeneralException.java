/*
 * Checked exception whose three constructors pass a message, a cause, or both straight to
 * Exception.
 */
package br.com.welrelia.exception;

public class GeneralException extends Exception {
    private static final long serialVersionUID = 1L;

    public GeneralException(String message) {
        super(message);
    }

    public GeneralException(Throwable cause) {
        super(cause);
    }

    public GeneralException(String message, Throwable cause) {
        super(message, cause);
    }

}
