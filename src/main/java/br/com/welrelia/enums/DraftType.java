package br.com.welrelia.enums;

/**
 * What a social draft was written for: a comment, a community post or a post.
 */
public enum DraftType {
    COMMENT, COMMUNITY, POST
}
