/*
 * Lists nine relation kinds, from pending and joined to deleted, broken and unknown.
 */
package br.com.welrelia.enums;

public enum RelationType {
    PENDING, MAYBE, JOINED, REFUSED, OWNER, CHILD, DELETED, BROKEN, UNKNOWN;
}
