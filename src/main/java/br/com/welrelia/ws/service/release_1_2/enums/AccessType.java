/*
 * Access levels for a user record, including an UNKNOWN value.
 */
package br.com.welrelia.ws.service.release_1_2.enums;

public enum AccessType {
	PUBLIC,
	PRIVATE,
	HIDDEN,
	UNKNOWN;
}
