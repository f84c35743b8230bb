package br.com.welrelia.fluiglib.core.enums;

/**
 * Which relation list of a user is requested.
 */
public enum ContactType {
    /**
     * Followers, those the user follows, and the user's communities.
     */
    FOLLOWER, FOLLOWING, COMMUNITY
}
