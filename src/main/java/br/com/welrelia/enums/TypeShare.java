/*
 * Lists ten shareable content kinds, from social items and posts to surveys.
 */
package br.com.welrelia.enums;

public enum  TypeShare {
    SOCIAL, COMMUNITY, POST, VIDEO, PHOTO, DOCUMENT, ARTICLE, FORUM_TOPIC, EVENT, SURVEY
}
