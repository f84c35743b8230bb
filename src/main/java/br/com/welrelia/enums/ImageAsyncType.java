/*
 * Lists eleven image contexts, such as video, favorites, contacts, posts, search and pages.
 */
package br.com.welrelia.enums;

public enum ImageAsyncType {

    VIDEO, FAVORITES, CONTACTS_GENERAL_NO_MASK, CONTACTS_GENERAL, PROFILE_GENERAL, COMMENT_GENERAL, POST_GENERAL, VIDEO_GENERAL, SEARCH, ARTICLE, PAGE

}
