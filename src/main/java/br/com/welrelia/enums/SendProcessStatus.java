/*
 * Lists process sending states: not sent, sending, waiting and error.
 */
package br.com.welrelia.enums;

public enum  SendProcessStatus {

    NOT_SENT, SENDING, WAITING, ERROR

}
