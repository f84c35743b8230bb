/*
 * Lists relation statuses: accepted, rejected, pending, blocked, not related and itself.
 */
package br.com.welrelia.enums;

public enum RelationStatusType {
    ACCEPTED, REJECTED, PENDING, BLOCKED, NOT_RELATED, ITSELF
}
