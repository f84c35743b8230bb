/*
 * Lists user account states: unconfirmed, active, blocked, removed and unknown.
 */
package br.com.welrelia.enums;

public enum UserState {
    UNCONFIRMED, ACTIVE, BLOCKED, REMOVED, UNKNOWN;
}
