/*
 * Four relation states, with ITSELF kept separate from RELATED and PENDING.
 */
package br.com.welrelia.module.social.api.model

enum class RelationStatus {
    RELATED,
    NOT_RELATED,
    PENDING,
    ITSELF
}
