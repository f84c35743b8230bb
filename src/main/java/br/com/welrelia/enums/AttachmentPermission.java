/*
 * Maps each attachment permission to a one-letter code, returned by getDescription, for
 * publishing, reading others' attachments, and editing or removing one's own or others'
 * attachments.
 */
package br.com.welrelia.enums;

public enum  AttachmentPermission {

    PUBLSH                          ("P"),
    READ_ATTACHMENT_OTHER_USERS     ("R"),
    EDIT_ATTACHMENT_MINE            ("M"),
    EDIT_ATTACHMENT_OTHER_USERS     ("O"),
    REMOVE_ATTACHMENT_MINE          ("E"),
    REMOVE_ATTACHMENT_OTHER_USERS   ("D");

    private String description;

    AttachmentPermission(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
