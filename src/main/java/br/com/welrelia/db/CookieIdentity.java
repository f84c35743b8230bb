/*
 * Persists one row of the ORMLite table identity_cookie: a domain, access and refresh tokens with
 * their issue and expiry values, several cookie and session strings, and a company id. Each column
 * is a plain field with a matching getter and setter. Because the class is Serializable, an
 * instance can also be passed through Java serialization.
 */
package br.com.welrelia.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "identity_cookie")
public class CookieIdentity implements Serializable {
    /**
     * ORMLite fills this in on create, so it stays 0 on a new object until then. Update and delete
     * find the row by this value.
     */
    @DatabaseField(generatedId = true)
    int id;
    /**
     * This is separate from the local generated id. No unique constraint is declared, so the same
     * server_id value may appear in more than one row.
     */
    @DatabaseField
    int server_id;
    @DatabaseField
    private String domain;
    @DatabaseField
    private String accessToken;
    @DatabaseField
    private String refreshToken;
    /**
     * This and expiresIn are boxed Longs, so they can be stored and read back as null when never
     * set. This class fixes no unit for either.
     */
    @DatabaseField
    private Long issuedTime;
    @DatabaseField
    private Long expiresIn;
    @DatabaseField
    private String userIdIdp;
    @DatabaseField
    private String cookie_balance;
    @DatabaseField
    private String awselb;
    @DatabaseField
    private String idmsession;
    @DatabaseField
    private String session;
    @DatabaseField
    private String companyId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAwselb() {
        return awselb;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCookie_balance() {
        return cookie_balance;
    }

    public String getDomain() {
        return domain;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public int getId() {
        return id;
    }

    public String getIdmsession() {
        return idmsession;
    }

    public Long getIssuedTime() {
        return issuedTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getServer_id() {
        return server_id;
    }

    public String getSession() {
        return session;
    }

    public String getUserIdIdp() {
        return userIdIdp;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAwselb(String awselb) {
        this.awselb = awselb;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCookie_balance(String cookie_balance) {
        this.cookie_balance = cookie_balance;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdmsession(String idmsession) {
        this.idmsession = idmsession;
    }

    public void setIssuedTime(Long issuedTime) {
        this.issuedTime = issuedTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setUserIdIdp(String userIdIdp) {
        this.userIdIdp = userIdIdp;
    }
}
