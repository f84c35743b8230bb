/*
 * Lists three intent call styles: to an activity, for a result, and return.
 */
package br.com.welrelia.enums;

public enum IntentCallType {
    TO_ACTIVITY, TO_ACTIVITY_RESULT, RETURN_INTENT
}
