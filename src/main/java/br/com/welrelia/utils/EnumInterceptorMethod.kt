/*
 * Enumerates four intercepted action kinds: document, link, route and swipe.
 */
package br.com.welrelia.utils

enum class EnumInterceptorMethod() {
    openDocument,
    openLink,
    openRoute,
    executeSwipe
}
