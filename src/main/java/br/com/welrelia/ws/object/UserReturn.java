/*
 * Models a user, community or other social profile as delivered over JSON. It holds identity
 * strings, counters, three RelationStatusType statuses, a permission collection and five
 * UserObjectReturn folder descriptors. Gson binds every instance field by its @SerializedName key
 * through reflection, so it bypasses the accessors on both read and write. Most getters return
 * fields as stored, but getTenantId, getTenantAdmin and getHasMobileWidget replace null with 0 or
 * false, so for those three values Java callers and the JSON can disagree. The admin field is
 * itself a UserReturn, so profiles can nest.
 */
package br.com.welrelia.ws.object;

import br.com.welrelia.enums.RelationStatusType;
import br.com.welrelia.enums.SocialType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;

public class UserReturn implements Serializable  {
	
	/**
	 * Same numeric value as in SubstituteReturn; Java serialization only needs the value to stay
	 * stable for each class.
	 */
	private static final long serialVersionUID = 8660800535538067519L;
	
	/**
	 * Nested profile of the same type. Gson recurses into it, so a profile whose admin chain leads
	 * back to itself cannot be serialized.
	 */
	@SerializedName("admin")
	private UserReturn admin;
	
	@SerializedName("alias")
	private String alias;
	
	@SerializedName("approvalRequired")
	private Boolean approvalRequired;
	
	@SerializedName("createDate")
	private String createDate;
	
	@SerializedName("customPage")
	private String customPage;
	
	@SerializedName("description")
	private String description;
	
	@SerializedName("ecmInfo")
	private String ecmInfo;
	
	@SerializedName("favorite")
	private Boolean favorite;
	
	@SerializedName("followerStatus")
	private RelationStatusType followerStatus;
	
	@SerializedName("followingStatus")
	private RelationStatusType followingStatus;
	
	@SerializedName("hasMobileWidget")
	private Boolean hasMobileWidget;
	
	@SerializedName("hidden")
	private Boolean hidden;
	
	@SerializedName("id")
	private Long id;
	
	@SerializedName("lastUpdate")
	private String lastUpdate;
	
	@SerializedName("name")
	private String name;
	
	/**
	 * Counters stay null when absent; only tenantId gets a zero default through its getter.
	 */
	@SerializedName("numberFollowers")
	private Integer numberFollowers;
	
	@SerializedName("numberFollowing")
	private Integer numberFollowing;
	
	@SerializedName("numberFriends")
	private Integer numberFriends;
	
	@SerializedName("numberModerations")
	private Integer numberModerations;
	
	@SerializedName("numberParticipations")
	private Integer numberParticipations;
	
	@SerializedName("page")
	private String page;
	
	@SerializedName("participantStatus")
	private RelationStatusType participantStatus;
	
	/**
	 * When the key is present, Gson fills this with an ArrayList; it stays null when the key is
	 * absent. The getter hands out the same instance, so callers' changes alter this object.
	 */
	@SerializedName("permissions")
	private Collection<String> permissions;
	
	@SerializedName("privateContent")
	private Boolean privateContent;
	
	@SerializedName("state")
	private String state;
	
	@SerializedName("tenantAdmin")
	private Boolean tenantAdmin;
	
	@SerializedName("tenantId")
	private Integer tenantId;
	
	@SerializedName("tenantUUID")
	private String tenantUUID;
	
	/**
	 * Same SocialType enum that SocialUserFavoriteReturn carries as socialType, so the two can be
	 * compared directly.
	 */
	@SerializedName("type")
	private SocialType type;
	
	@SerializedName("uriCommunity")
	private String uriCommunity;
	
	@SerializedName("userCode")
	private String userCode;
	
	/**
	 * The explicit null initializers change nothing, because reference fields already default to
	 * null. A payload without these keys leaves each folder descriptor null, so check before
	 * dereferencing.
	 */
	@SerializedName("document")
	private UserObjectReturn document = null;
	
	@SerializedName("galleryPhoto")
	private UserObjectReturn galleryPhoto = null;
	
	@SerializedName("galleryVideo")
	private UserObjectReturn galleryVideo = null;
	
	@SerializedName("article")
	private UserObjectReturn article = null;
	
	@SerializedName("form")
	private UserObjectReturn form = null;
	
	/**
	 * Replaces null with 0. With no tenantId key the result is 0, and with {"tenantId":7} it is 7.
	 * The Integer is unboxed for the conditional and reboxed, and the field itself stays null, so
	 * Gson still omits it when writing under its default settings.
	 */
	public Integer getTenantId() {
		return tenantId == null ? 0 : tenantId;
	}

	/**
	 * Null maps to false, so a missing key and an explicit false look the same to callers; the
	 * field keeps its null.
	 */
	public Boolean getTenantAdmin() {
		return tenantAdmin == null ? false : tenantAdmin;
	}
	
	/**
	 * Same null-to-false rule as getTenantAdmin; setHasMobileWidget(null) is accepted, and this
	 * getter still returns false.
	 */
	public Boolean getHasMobileWidget() {
		return hasMobileWidget == null ? false : hasMobileWidget;
	}
	
	/**
	 * Returns the nested profile itself, so changes made through it alter this object.
	 */
	public UserReturn getAdmin() {
		return admin;
	}

	public String getAlias() {
		return alias;
	}

	public Boolean getApprovalRequired() {
		return approvalRequired;
	}

	public UserObjectReturn getArticle() {
		return article;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCustomPage() {
		return customPage;
	}

	public String getDescription() {
		return description;
	}

	public UserObjectReturn getDocument() {
		return document;
	}

	public String getEcmInfo() {
		return ecmInfo;
	}

	/**
	 * Unlike the three defaulting getters above, this returns null as stored, so unboxing it
	 * without a check throws NullPointerException. The same holds for approvalRequired, hidden and
	 * privateContent.
	 */
	public Boolean getFavorite() {
		return favorite;
	}

	public RelationStatusType getFollowerStatus() {
		return followerStatus;
	}

	public RelationStatusType getFollowingStatus() {
		return followingStatus;
	}

	public UserObjectReturn getForm() {
		return form;
	}

	public UserObjectReturn getGalleryPhoto() {
		return galleryPhoto;
	}

	public UserObjectReturn getGalleryVideo() {
		return galleryVideo;
	}

	public Boolean getHidden() {
		return hidden;
	}

	public Long getId() {
		return id;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public String getName() {
		return name;
	}

	public Integer getNumberFollowers() {
		return numberFollowers;
	}

	public Integer getNumberFollowing() {
		return numberFollowing;
	}

	public Integer getNumberFriends() {
		return numberFriends;
	}

	public Integer getNumberModerations() {
		return numberModerations;
	}

	public Integer getNumberParticipations() {
		return numberParticipations;
	}

	public String getPage() {
		return page;
	}

	public RelationStatusType getParticipantStatus() {
		return participantStatus;
	}

	public Collection<String> getPermissions() {
		return permissions;
	}

	public Boolean getPrivateContent() {
		return privateContent;
	}

	public String getState() {
		return state;
	}

	public String getTenantUUID() {
		return tenantUUID;
	}

	public SocialType getType() {
		return type;
	}

	public String getUriCommunity() {
		return uriCommunity;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setAdmin(UserReturn admin) {
		this.admin = admin;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setApprovalRequired(Boolean approvalRequired) {
		this.approvalRequired = approvalRequired;
	}

	public void setArticle(UserObjectReturn article) {
		this.article = article;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCustomPage(String customPage) {
		this.customPage = customPage;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDocument(UserObjectReturn document) {
		this.document = document;
	}

	public void setEcmInfo(String ecmInfo) {
		this.ecmInfo = ecmInfo;
	}

	public void setFavorite(Boolean favorite) {
		this.favorite = favorite;
	}

	public void setFollowerStatus(RelationStatusType followerStatus) {
		this.followerStatus = followerStatus;
	}

	public void setFollowingStatus(RelationStatusType followingStatus) {
		this.followingStatus = followingStatus;
	}

	public void setForm(UserObjectReturn form) {
		this.form = form;
	}

	public void setGalleryPhoto(UserObjectReturn galleryPhoto) {
		this.galleryPhoto = galleryPhoto;
	}

	public void setGalleryVideo(UserObjectReturn galleryVideo) {
		this.galleryVideo = galleryVideo;
	}

	public void setHasMobileWidget(Boolean hasMobileWidget) {
		this.hasMobileWidget = hasMobileWidget;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumberFollowers(Integer numberFollowers) {
		this.numberFollowers = numberFollowers;
	}

	public void setNumberFollowing(Integer numberFollowing) {
		this.numberFollowing = numberFollowing;
	}

	public void setNumberFriends(Integer numberFriends) {
		this.numberFriends = numberFriends;
	}

	public void setNumberModerations(Integer numberModerations) {
		this.numberModerations = numberModerations;
	}

	public void setNumberParticipations(Integer numberParticipations) {
		this.numberParticipations = numberParticipations;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setParticipantStatus(RelationStatusType participantStatus) {
		this.participantStatus = participantStatus;
	}

	public void setPermissions(Collection<String> permissions) {
		this.permissions = permissions;
	}

	public void setPrivateContent(Boolean privateContent) {
		this.privateContent = privateContent;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Stores null as given; only the getter turns it into false.
	 */
	public void setTenantAdmin(Boolean tenantAdmin) {
		this.tenantAdmin = tenantAdmin;
	}

	/**
	 * Any Integer is stored, null included, and negative values are not rejected.
	 */
	public void setTenantId(Integer tenantId) {
		this.tenantId = tenantId;
	}

	public void setTenantUUID(String tenantUUID) {
		this.tenantUUID = tenantUUID;
	}

	public void setType(SocialType type) {
		this.type = type;
	}

	public void setUriCommunity(String uriCommunity) {
		this.uriCommunity = uriCommunity;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}	
}
