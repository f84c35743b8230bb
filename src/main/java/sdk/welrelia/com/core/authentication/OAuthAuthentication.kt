/*
 * Plain Authenticable holder whose fields all start as empty strings, so a fresh instance carries
 * no credentials until they are assigned.
 */
package sdk.welrelia.com.core.authentication

class OAuthAuthentication: Authenticable{
    override var consumerKey: String = ""
    override var consumerSecret: String = ""
    override var accessToken: String = ""
    override var privateToken: String = ""
    override var jwtToken: String = ""
    override var sessionType: String =""
    override var identityUrl: String = ""
    override var refreshToken: String = ""
}
