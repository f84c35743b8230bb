package br.com.welrelia.fluiglib.core.analytics

/**
 * Kind of a published post; type is the value sent with the publish event.
 */
enum class PublicationType(val type: String) {
    /**
     * The strings are the values sent; renaming a constant leaves them unchanged.
     */
    TEXT("text"), IMAGE("image"), VIDEO("video"), ARTICLE("article"), DOCUMENT("document"), FORM("form")
}
