/*
 * Kinds of permission, naming actions such as commenting, liking, sharing and publishing.
 */
package br.com.welrelia.module.social.api.model

enum class PermissionType {
    COMMENT,
    LIKE,
    NOTIFY_POST,
    NOTIFY_COMMUNITY,
    SHARE,
    DENOUNCE,
    PUBLISH,
    EDIT,
}
