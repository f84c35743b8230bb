/*
 * Root of the social return types, carrying the id, tenant and the two timestamps shared by every
 * item, mapped by Gson and marked Serializable for Java serialization.
 */
package br.com.welrelia.ws.object.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialBaseReturn implements Serializable {

    private static final long serialVersionUID = -5729968149162023072L;

    /**
     * Both dates stay as the raw JSON strings, since nothing here parses them. The update key is
     * all lower case, unlike the other keys.
     */
    @SerializedName("creationDate")
    private String creationDate;

    @SerializedName("id")
    private Long id;

    @SerializedName("lastupdatedate")
    private String lastupdatedate;

    @SerializedName("tenantId")
    private Integer tenantId;

    public String getCreationDate() {
        return creationDate;
    }

    public Long getId() {
        return id;
    }

    public String getLastupdatedate() {
        return lastupdatedate;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastupdatedate(String lastupdatedate) {
        this.lastupdatedate = lastupdatedate;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }
}
