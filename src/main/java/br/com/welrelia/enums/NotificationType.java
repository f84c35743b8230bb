/*
 * Lists the notification kinds, ending with UNKNOWN, and builds two fixed subsets of them: one
 * with four kinds and one with six kinds for push.
 */
package br.com.welrelia.enums;

import java.util.ArrayList;
import java.util.List;

public enum NotificationType {

    POST, POST_COMMENT, SHARE, LIKE, DENOUNCE, FRIEND_REQUEST, FRIEND_JOIN, COMMUNITY_REQUEST, COMMUNITY_JOIN, EVENT_REQUEST,
    EVENT_JOIN, EVENT_MAYBE, EVENT_DECLINE, PHOTO_COMMENT, VIDEO_COMMENT, ARTICLE, ARTICLE_COMMENT,
    FORUM_TOPIC, FORUM_POST, COMMENT_LIKE, PHOTO_LIKE, VIDEO_LIKE, CITATION, ARTICLE_INDICATION,
    FORUM_TOPIC_INDICATION, COMMUNITY_EDITOR, ANNIVERSARY, POLL, FORUM_TOPIC_CITATION, DOCUMENT_COMMENT,
    DOCUMENT_LIKE, COMMUNITY_INVITATION, SURVEY, TENANT_EXPIRATION, TENANT_REQUEST, DENOUNCE_MODERATOR,
    COMMUNITY_MODERATOR, ARTICLE_LIKE, SURVEY_RESPONSE, DENOUNCE_BLACKLIST, UNKNOWN;


    /**
     * Builds a new mutable list on each call, so callers can change it without affecting others.
     * It holds post comment, like, friend request and comment like.
     */
    public static List<NotificationType> getFilteredNotifications(){
        List<NotificationType> list = new ArrayList<>();
        list.add(NotificationType.POST_COMMENT);
        list.add(NotificationType.LIKE);
        list.add(NotificationType.FRIEND_REQUEST);
        list.add(NotificationType.COMMENT_LIKE);
        return list;
    }

    /**
     * Holds the same four kinds plus friend join and citation, in a different order.
     */
    public static List<NotificationType> getFilteredNotificationsPush(){
        List<NotificationType> list = new ArrayList<>();
        list.add(POST_COMMENT);
        list.add(FRIEND_REQUEST);
        list.add(FRIEND_JOIN);
        list.add(CITATION);
        list.add(COMMENT_LIKE);
        list.add(LIKE);
        return list;
    }
}
