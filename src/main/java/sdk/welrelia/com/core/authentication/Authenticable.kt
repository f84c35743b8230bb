/*
 * Contract for the mutable credential and session values that an authentication holder keeps.
 */
package sdk.welrelia.com.core.authentication

interface Authenticable {
    var consumerKey: String
    var consumerSecret: String
    var accessToken: String
    var privateToken: String
    var jwtToken: String
    var sessionType: String
    var identityUrl: String
    var refreshToken: String
}
