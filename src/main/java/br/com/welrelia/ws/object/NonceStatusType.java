/*
 * Lists three outcomes: success, failure and pending.
 */
package br.com.welrelia.ws.object;

public enum NonceStatusType {
    SUCCESS,    
    FAILURE,    
    PENDING,    
}
