/*
 * Describes a per-user social folder through its id, description and enabled, security and
 * write-permission flags, plus spaceAlias, tenantId and userId. UserReturn holds five of these,
 * one each for document, galleryPhoto, galleryVideo, article and form. All values are boxed and
 * mapped by Gson key, so any absent key reads as null.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserObjectReturn implements Serializable  {

	@SerializedName("socialFolderDescription")
	private String socialFolderDescription;
	
	/**
	 * The Boolean flags have three states: true, false, or null when the payload omits them.
	 * Callers must check for null before unboxing.
	 */
	@SerializedName("socialFolderEnabled")
	private Boolean socialFolderEnabled;
	
	@SerializedName("socialFolderId")
	private Long socialFolderId;
	
	@SerializedName("socialFolderSecurity")
	private Boolean socialFolderSecurity;
	
	@SerializedName("socialFolderWritePermission")
	private Boolean socialFolderWritePermission;
	
	@SerializedName("spaceAlias")
	private String spaceAlias;
	
	/**
	 * No null-to-zero default here, unlike UserReturn.getTenantId, so this getter can return null.
	 */
	@SerializedName("tenantId")
	private Integer tenantId;
	
	@SerializedName("userId")
	private Long userId;

	public String getSocialFolderDescription() {
		return socialFolderDescription;
	}

	public Boolean getSocialFolderEnabled() {
		return socialFolderEnabled;
	}

	public Long getSocialFolderId() {
		return socialFolderId;
	}

	public Boolean getSocialFolderSecurity() {
		return socialFolderSecurity;
	}

	public Boolean getSocialFolderWritePermission() {
		return socialFolderWritePermission;
	}

	public String getSpaceAlias() {
		return spaceAlias;
	}

	public Integer getTenantId() {
		return tenantId;
	}

	public Long getUserId() {
		return userId;
	}	
	
	public void setSocialFolderDescription(String socialFolderDescription) {
		this.socialFolderDescription = socialFolderDescription;
	}

	public void setSocialFolderEnabled(Boolean socialFolderEnabled) {
		this.socialFolderEnabled = socialFolderEnabled;
	}

	public void setSocialFolderId(Long socialFolderId) {
		this.socialFolderId = socialFolderId;
	}

	public void setSocialFolderSecurity(Boolean socialFolderSecurity) {
		this.socialFolderSecurity = socialFolderSecurity;
	}

	public void setSocialFolderWritePermission(
			Boolean socialFolderWritePermission) {
		this.socialFolderWritePermission = socialFolderWritePermission;
	}

	public void setSpaceAlias(String spaceAlias) {
		this.spaceAlias = spaceAlias;
	}

	public void setTenantId(Integer tenantId) {
		this.tenantId = tenantId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}	
}
