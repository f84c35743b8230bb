package br.com.welrelia.fluiglib.core.exceptions;

/**
 * The tenant refused access (HTTP 403).
 */
public class TenantUnavailableException extends Exception {

    /**
     * HTTP 403; an expired session (401) uses ExpirationKeyException instead.
     */
    public TenantUnavailableException(String message) {
        super(message);
    }
}
