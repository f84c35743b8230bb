/*
 * Actions clickAction handles: return a draft for editing, or delete it.
 */
package br.com.welrelia.module.social.draft

enum class DraftActionType {
    EDIT,
    DELETE
}
