/*
 * Lists the three kinds of record change: add, modify and remove.
 */
package br.com.welrelia.enums.deserealizer;

public enum DMLKey {
    ADD,
    MODIFY,
    REMOVE
}
