/*
 * Application kinds that the configuration's application string is matched against, ignoring case.
 */
package sdk.welrelia.com.core.pojos.internal

enum class ApplicationType {
    WELRELIA,
    GOODDATA,
    STANDARD,
    LEARNING,
    BOARDS,
    TASKS,
    PAGES
}
