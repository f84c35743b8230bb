package br.com.welrelia.fluiglib.core.exceptions;

/**
 * The session tokens were refused (HTTP 401).
 */
public class ExpirationKeyException extends Exception {

    /**
     * ParentBaseFragment answers this type with a login prompt, not with its message.
     */
    public ExpirationKeyException(String message) {
        super(message);
    }
}
