/*
 * Lists push states: no push, linked, available push and undefined.
 */
package br.com.welrelia.enums;

public enum PUSH_STATUS {
    NO_PUSH, LINKED, AVAILABLE_PUSH, UNDEFINED
}
