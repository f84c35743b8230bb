/*
 * Lists six action keys covering follow requests, meeting joins and permission requests.
 */
package br.com.welrelia.enums;

public enum ActionKey {
    ACCEPT_FOLLOW, ACCEPT_AND_REQUEST_FOLLOW, REJECT_FOLLOW, FOLLOW_REQUEST_ACCEPTED, JOIN_MEETING, ASK_PERMISSION
}
