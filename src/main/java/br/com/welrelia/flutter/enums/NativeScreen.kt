/*
 * Names screens by string key; getByValue returns the matching constant, or null when no key
 * equals the input exactly.
 */
package br.com.welrelia.flutter.enums

enum class NativeScreen(val screen: String) {
    START_SCREEN("startScreen"),
    SOCIAL("social"),
    SUBSTITUTES("substitutes"),
    COMMUNITIES("communities"),
    CONNECTIONS("connections"),
    PROFILE("profile");

    companion object {
        fun getByValue(screen: String): NativeScreen? {
            return entries.find { it.screen == screen }
        }
    }
}
