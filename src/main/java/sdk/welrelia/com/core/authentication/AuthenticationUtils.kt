/*
 * Always returns a new, unshared OAuthAuthentication; no type is chosen.
 */
package sdk.welrelia.com.core.authentication

fun getAuthenticationFromType(): Authenticable {
    return OAuthAuthentication()
}
