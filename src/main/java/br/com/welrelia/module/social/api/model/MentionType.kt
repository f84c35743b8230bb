package br.com.welrelia.module.social.api.model

/**
 * Describes the type of mention
 */
enum class MentionType {
    /**
     * Written to parcels as a serializable enum, so renaming a constant breaks reading stored
     * values.
     */
    COMMUNITY, USER
}
