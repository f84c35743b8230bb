/*
 * Holds token and session data mapped from JSON: access and refresh tokens, their issue time and
 * lifetime, a company id kept as a string, a domain, userIdIdp and a nested IdentitySessionReturn.
 * The class only stores values; it computes no expiry and checks nothing.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

public class IdentityCookieReturn {

    @SerializedName("accessToken")
    private String accessToken;
    /**
     * A String here, whereas DocumentDto and MobileSearchDto hold companyId as Long, so comparing
     * the two needs a conversion.
     */
    @SerializedName("companyId")
    private String companyId;
    @SerializedName("domain")
    private String domain;
    /**
     * Kept as received and never combined with issuedTime in this class, so any expiry moment must
     * be derived from both values by the caller.
     */
    @SerializedName("expiresIn")
    private Long expiresIn;
    @SerializedName("issuedTime")
    private Long issuedTime;
    @SerializedName("refreshToken")
    private String refreshToken;
    /**
     * Nested object from the session key; it is null when that key is absent, so check it before
     * reading cookie values from it.
     */
    @SerializedName("session")
    private IdentitySessionReturn session;
    @SerializedName("userIdIdp")
    private String userIdIdp;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDomain() {
        return domain;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public Long getIssuedTime() {
        return issuedTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public IdentitySessionReturn getSession() {
        return session;
    }
    
    public String getUserIdIdp() {
        return userIdIdp;
    }
    
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setIssuedTime(Long issuedTime) {
        this.issuedTime = issuedTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSession(IdentitySessionReturn session) {
        this.session = session;
    }
    
    public void setUserIdIdp(String userIdIdp) {
        this.userIdIdp = userIdIdp;
    }
    
}
