package br.com.welrelia.enums;

/**
 * What a social draft was written for: a comment, a community post or a post.
 */
public enum DraftType {
    COMMENT, COMMUNITY, POST;

    /** Each of these is written for the social network, so its text is kept as a draft when sending fails. */
    public boolean isSaveDraft() {
        // No constant overrides this, so a new type is saved too.
        return true;
    }
}
