/*
 * Holds the configuration data a JSON payload carries about a server address, a tenant and a user,
 * set and read through plain getters and setters with no logic of their own. Each field's
 * @SerializedName fixes its JSON key, so renaming a Java field leaves the wire format unchanged.
 * The class can also go through Java serialization.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class ConfigurationParamReturn implements Serializable {
	/**
	 * The same value is declared in DatasetReturn and DatasetStructureReturn; changing it makes
	 * instances of this class serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 8660800535538067519L;

	@SerializedName("serverURL")
	private String serverURL;
	
	@SerializedName("tenantCode")
	private String tenantCode;
	
	/**
	 * The getter hands back this same map instance, so a caller that modifies it changes this
	 * object's state.
	 */
	@SerializedName("tenantData")
	private HashMap<String, String> tenantData;
	
	@SerializedName("tenantDescription")
	private String tenantDescription;
	
	/**
	 * These are wrapper types rather than primitives, so a key missing from the JSON leaves the
	 * field null instead of zero.
	 */
	@SerializedName("tenantId")
	private Integer tenantId;
	
	@SerializedName("userAlias")
	private String userAlias;
	
	@SerializedName("userId")
	private Long userId;
	
	@SerializedName("userLastUpdateDate")
	private Long userLastUpdateDate;
	
	@SerializedName("userName")
	private String userName;
	
	public ConfigurationParamReturn() {
		super();
	}

	public String getServerURL() {
		return serverURL;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public HashMap<String, String> getTenantData() {
		return tenantData;
	}

	public String getTenantDescription() {
		return tenantDescription;
	}

	public Integer getTenantId() {
		return tenantId;
	}

	public String getUserAlias() {
		return userAlias;
	}

	public Long getUserId() {
		return userId;
	}

	public Long getUserLastUpdateDate() {
		return userLastUpdateDate;
	}

	public String getUserName() {
		return userName;
	}

	public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public void setTenantData(HashMap<String, String> tenantData) {
		this.tenantData = tenantData;
	}

	public void setTenantDescription(String tenantDescription) {
		this.tenantDescription = tenantDescription;
	}

	public void setTenantId(Integer tenantId) {
		this.tenantId = tenantId;
	}

	public void setUserAlias(String userAlias) {
		this.userAlias = userAlias;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserLastUpdateDate(Long userLastUpdateDate) {
		this.userLastUpdateDate = userLastUpdateDate;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
