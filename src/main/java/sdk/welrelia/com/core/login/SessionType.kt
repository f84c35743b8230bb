package sdk.welrelia.com.core.login

/**
 * Defines supported session types
 */
enum class SessionType {
    /**
     * Values are matched by name or ordinal elsewhere, so renaming or reordering them may change
     * stored or compared data.
     */
    SAAS,
    IDENTITY,
    MANUAL
}
