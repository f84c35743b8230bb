/*
 * Holds four session cookie values mapped from the JSON keys AWSELB, cookie_balance, IDMSESSION
 * and JSESSIONID.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

public class IdentitySessionReturn {

    /**
     * The SerializedName values, not the Java field names, decide which JSON key fills each field,
     * so renaming a field leaves the mapping intact.
     */
    @SerializedName("AWSELB")
    private String Awselb;
    @SerializedName("cookie_balance")
    private String cookie_balance;
    @SerializedName("IDMSESSION")
    private String IdmSession;
    @SerializedName("JSESSIONID")
    private String jSessionId;

    public String getAwselb() {
        return Awselb;
    }

    public String getCookie_balance() {
        return cookie_balance;
    }

    public String getIdmSession() {
        return IdmSession;
    }

    public String getjSessionId() {
        return jSessionId;
    }

    /**
     * Assigns without this because the parameter name differs from the field only in case.
     */
    public void setAwselb(String awselb) {
        Awselb = awselb;
    }

    public void setCookie_balance(String cookie_balance) {
        this.cookie_balance = cookie_balance;
    }

    public void setIdmSession(String idmSession) {
        IdmSession = idmSession;
    }

    public void setjSessionId(String jSessionId) {
        this.jSessionId = jSessionId;
    }

}
