/*
 * Carries a list of ColleagueDto users with two flags, and nests three Gson-mapped types used for
 * user and document responses. DocumentUserReturn ties a document id and version to one
 * UserReturn. UserReturn describes an entity with counts, relation statuses, a nested admin
 * UserReturn and five UserObjectReturn sub-objects. UserObjectReturn holds folder settings keyed
 * by tenant and user. Gson fills every level through the no-argument constructors from the keys in
 * each @SerializedName. Only getTenantId and getTenantAdmin substitute defaults for null; every
 * other getter returns the stored value as is.
 */
package br.com.welrelia.ws.object;

import br.com.welrelia.enums.RelationStatusType;
import br.com.welrelia.enums.SocialType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class AvailableUsersDto implements Serializable {

	/**
	 * Stream version id for this outer class only; the nested static classes are separate classes
	 * and are not covered by it.
	 */
	private static final long serialVersionUID = 5462075506428978612L;

	/**
	 * Boolean rather than boolean, so a missing isCollectiveTask key yields null instead of false.
	 */
	@SerializedName("isCollectiveTask")
	private Boolean isCollectiveTask;

	/**
	 * Gson builds each element of a JSON array as a ColleagueDto; an empty array gives an empty
	 * list, and a missing key leaves null.
	 */
	@SerializedName("users")
	private List<ColleagueDto> users;

	@SerializedName("willShowUsers")
	private Boolean willShowUsers;

	public AvailableUsersDto() {
	}

	public Boolean getIsCollectiveTask() {
		return isCollectiveTask;
	}

	public List<ColleagueDto> getUsers() {
		return users;
	}

	public Boolean getWillShowUsers() {
		return willShowUsers;
	}

	public void setIsCollectiveTask(Boolean isCollectiveTask) {
		this.isCollectiveTask = isCollectiveTask;
	}

	public void setUsers(List<ColleagueDto> users) {
		this.users = users;
	}

	public void setWillShowUsers(Boolean willShowUsers) {
		this.willShowUsers = willShowUsers;
	}

	/**
	 * Links a document, identified by documentId and version, to the user data returned for it;
	 * the fields are package-private, so classes in this package can read them without the
	 * getters.
	 */
	public static class DocumentUserReturn implements Serializable {

		private static final long serialVersionUID = 3739836928183741428L;

		@SerializedName("documentId")
		Integer documentId;

		@SerializedName("user")
		UserReturn user;

		@SerializedName("version")
		Integer version;

		public DocumentUserReturn() {
		}

		/**
		 * The Integer wrappers keep null for a missing documentId or version rather than 0.
		 */
		public Integer getDocumentId() {
			return this.documentId;
		}

		public UserReturn getUser() {
			return this.user;
		}

		public Integer getVersion() {
			return this.version;
		}

		public void setDocumentId(Integer documentId) {
			this.documentId = documentId;
		}

		public void setUser(UserReturn user) {
			this.user = user;
		}

		public void setVersion(Integer version) {
			this.version = version;
		}

	}

	/**
	 * Folder settings for one tenant and user: description, id, space alias, and the enabled,
	 * security and write flags. It is the value type of the document, form, galleryPhoto,
	 * galleryVideo and article fields of UserReturn.
	 */
	public static class UserObjectReturn implements Serializable {

		@SerializedName("socialFolderDescription")
		private String socialFolderDescription;

		@SerializedName("socialFolderEnabled")
		private Boolean socialFolderEnabled;

		/**
		 * Long id; a JSON number outside the long range makes Gson fail to parse the whole object.
		 */
		@SerializedName("socialFolderId")
		private Long socialFolderId;

		@SerializedName("socialFolderSecurity")
		private Boolean socialFolderSecurity;

		@SerializedName("socialFolderWritePermission")
		private Boolean socialFolderWritePermission;

		@SerializedName("spaceAlias")
		private String spaceAlias;

		@SerializedName("tenantId")
		private Integer tenantId;

		@SerializedName("userId")
		private Long userId;

		public UserObjectReturn() {
		}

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

		public void setSocialFolderWritePermission(Boolean socialFolderWritePermission) {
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

	/**
	 * Recursive through admin: the admin UserReturn can hold its own admin, and Gson descends as
	 * deep as the JSON nests.
	 */
	public static class UserReturn implements Serializable {

		private static final long serialVersionUID = 8660800535538067519L;

		@SerializedName("admin")
		private UserReturn admin;

		@SerializedName("alias")
		private String alias;

		@SerializedName("approvalRequired")
		private Boolean approvalRequired;

		/**
		 * Dates arrive as raw strings and are stored unparsed; createDate and lastUpdate are never
		 * converted here.
		 */
		@SerializedName("createDate")
		private String createDate;

		@SerializedName("customPage")
		private String customPage;

		@SerializedName("description")
		private String description;

		/**
		 * The explicit null equals the default; because Gson uses the no-argument constructor, the
		 * field stays null unless the JSON supplies a document object.
		 */
		@SerializedName("document")
		private UserObjectReturn document = null;

		@SerializedName("ecmInfo")
		private String ecmInfo;

		@SerializedName("favorite")
		private Boolean favorite;

		/**
		 * Gson matches the JSON string to a RelationStatusType constant; an unmatched string
		 * leaves null under Gson's default enum handling, and the same holds for followingStatus
		 * and participantStatus.
		 */
		@SerializedName("followerStatus")
		private RelationStatusType followerStatus;

		@SerializedName("followingStatus")
		private RelationStatusType followingStatus;

		@SerializedName("form")
		private UserObjectReturn form = null;

		@SerializedName("galleryPhoto")
		private UserObjectReturn galleryPhoto = null;

		@SerializedName("galleryVideo")
		private UserObjectReturn galleryVideo = null;

		@SerializedName("hidden")
		private Boolean hidden;

		@SerializedName("id")
		private Long id;

		@SerializedName("lastUpdate")
		private String lastUpdate;

		@SerializedName("name")
		private String name;

		/**
		 * Counters are Integer, so an absent count reads back as null, not 0, unlike getTenantId.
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

		@SerializedName("privateContent")
		private Boolean privateContent;

		/**
		 * Kept as free text; no value is checked.
		 */
		@SerializedName("state")
		private String state;
		@SerializedName("tenantAdmin")
		private Boolean tenantAdmin;

		/**
		 * Read through getTenantId, which hides null as 0; read the field directly to tell a
		 * missing id from id 0.
		 */
		@SerializedName("tenantId")
		private Integer tenantId;

		@SerializedName("tenantUUID")
		private String tenantUUID;

		/**
		 * SocialType enum, decoded like the relation statuses, so an unknown string gives null.
		 */
		@SerializedName("type")
		private SocialType type;

		@SerializedName("article")
		private UserObjectReturn article = null;

		public UserReturn() {
		}

		/**
		 * Returns 0 when tenantId is null without writing 0 into the field, so the JSON for this
		 * object still omits the key. Example: JSON without tenantId gives getTenantId() 0, and
		 * after setTenantId(7) it gives 7.
		 */
		public Integer getTenantId() {
			Integer retorno = this.tenantId;
			if (null == this.tenantId) {
				retorno = 0;
			}
			return retorno;
		}

		/**
		 * Null reads as false, so callers can unbox the result without a null check; the field
		 * itself stays null until setTenantAdmin is called.
		 */
		public Boolean getTenantAdmin() {
			Boolean retorno = this.tenantAdmin;
			if (null == tenantAdmin) {
				retorno = false;
			}
			return retorno;
		}

		/**
		 * May be null; the returned UserReturn is the stored instance, so changes to it show
		 * through this object.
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

		/**
		 * Returns null unless the JSON or setDocument supplied one, so callers must check before
		 * reading folder fields.
		 */
		public UserObjectReturn getDocument() {
			return document;
		}

		public String getEcmInfo() {
			return ecmInfo;
		}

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

		public void setPrivateContent(Boolean privateContent) {
			this.privateContent = privateContent;
		}

		public void setState(String state) {
			this.state = state;
		}

		/**
		 * Passing null brings back the false reading of getTenantAdmin.
		 */
		public void setTenantAdmin(Boolean tenantAdmin) {
			this.tenantAdmin = tenantAdmin;
		}

		/**
		 * Null is accepted; getTenantId then reports 0 again.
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

	}

}
