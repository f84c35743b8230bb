/*
 * Holds one user's profile as Gson maps it from JSON, with each annotated field bound to its named
 * key, plus tenant fields and a favorite flag. The class has no logic beyond accessors and
 * equality. Identity rests on alias, id and name alone, since equals and hashCode both read
 * exactly these three. Two records that differ only in counts, permissions or tenant data
 * therefore compare equal and hash alike. The class is also Serializable, so it can pass through
 * Java serialization as well as JSON.
 */
package br.com.welrelia.ws.service.release_1_2.objects;

import br.com.welrelia.enums.RelationType;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.enums.UserState;
import br.com.welrelia.ws.object.NameValue;
import br.com.welrelia.ws.service.release_1_2.enums.AccessType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;

public class SocialUserReturn implements Serializable {
	/**
	 * Fixed stream version; changing it makes previously serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("id")
	private Long id;
	@SerializedName("alias")
	private String alias;
	@SerializedName("firstName")
	private String firstName;
	@SerializedName("lastName")
	private String lastName;
	@SerializedName("name")
	private String name;
	@SerializedName("email")
	private String email;
	/**
	 * Package-private, unlike the other fields, so code in this package can read or replace it
	 * without the accessors; Gson still binds it to the data key.
	 */
	@SerializedName("data")
	Collection<NameValue> data;
	/**
	 * Boolean wrappers here and below stay null when the JSON omits the key, so code that unboxes
	 * them into boolean must check for null first.
	 */
	@SerializedName("tenantAdmin")
	private Boolean tenantAdmin;
	@SerializedName("state")
	private UserState state;
	@SerializedName("type")
	private SocialType type;
	@SerializedName("relation")
	private RelationType relation;
	@SerializedName("strId")
	private Long strId;
	@SerializedName("url")
	private String url;
	@SerializedName("videoPostAllowed")
	private Boolean videoPostAllowed;
	@SerializedName("photoPostAllowed")
	private Boolean photoPostAllowed;
	@SerializedName("documentAllowed")
	private Boolean documentAllowed;
	@SerializedName("articleAllowed")
	private Boolean articleAllowed;
	@SerializedName("formAllowed")
	private Boolean formAllowed;
	/**
	 * The folder ids are Integer wrappers, so an absent key leaves null rather than 0.
	 */
	@SerializedName("idDocumentFolder")
	private Integer idDocumentFolder;
	@SerializedName("idArticleFolder")
	private Integer idArticleFolder;
	@SerializedName("idFormFolder")
	private Integer idFormFolder;
	@SerializedName("accessType")
	private AccessType accessType;
	@SerializedName("lastUpdate")
	private Long lastUpdate;
	/**
	 * The totals are Long wrappers and are null, not zero, when the key is absent, so arithmetic
	 * on them needs a null check.
	 */
	@SerializedName("totalFollowers")
	private Long totalFollowers;
	@SerializedName("totalFollowing")
	private Long totalFollowing;
	@SerializedName("totalCommunities")
	private Long totalCommunities;
	@SerializedName("totalFriends")
	private Long totalFriends;
	@SerializedName("reverseRelation")
	private RelationType reverseRelation;
	@SerializedName("lastLoggedIp")
	private String lastLoggedIp;
	@SerializedName("login")
	private String login;

	/*Tenant data*/
	private String tenantId;
	private String tenantDescription;
	private String urlServer;
	private String birthDay;
	
	/**
	 * The false initializer runs when the object is built through the implicit no-arg constructor,
	 * so an absent key keeps false; an explicit JSON null or setFavorite(null) still leaves null.
	 */
	@SerializedName("favorite")
	private Boolean favorite = false;
	
	/**
	 * Folds alias, id and name with the prime 31, where a null field adds 0. For alias null, id 5L
	 * and name null: 31*1+0=31, then 31*31+5=966, then 31*966+0=29946. It reads the same three
	 * fields as equals, so equal objects hash alike; changing one method without the other breaks
	 * HashSet and HashMap lookups.
	 */
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((alias == null) ? 0 : alias.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}
	
	/**
	 * The getClass comparison means a subclass instance never equals a plain SocialUserReturn,
	 * even when the fields match. Alias, id and name must each be both null or equal; the first
	 * mismatch returns false, and all other fields are ignored.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SocialUserReturn other = (SocialUserReturn) obj;
		if (alias == null)
		{
			if (other.alias != null)
				return false;
		}
		else if (!alias.equals(other.alias))
			return false;
		if (id == null)
		{
			if (other.id != null)
				return false;
		}
		else if (!id.equals(other.id))
			return false;
		if (name == null)
		{
			if (other.name != null)
				return false;
		}
		else if (!name.equals(other.name))
			return false;
		return true;
	}
	
	public AccessType getAccessType() {
		return accessType;
	}
	
	public String getAlias() {
		return alias;
	}
	
	public Boolean getArticleAllowed() {
		return articleAllowed;
	}
	
	public String getBirthDay() {
		return birthDay;
	}
	
	/**
	 * Returns the stored collection itself, so changes made through it alter this object's data.
	 */
	public Collection<NameValue> getData() {
		return data;
	}
	
	public Boolean getDocumentAllowed() {
		return documentAllowed;
	}
	
	public String getEmail() {
		return email;
	}
	
	public Boolean getFavorite() {
		return favorite;
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public Boolean getFormAllowed() {
		return formAllowed;
	}
	
	public Long getId() {
		return id;
	}
	
	public Integer getIdArticleFolder() {
		return idArticleFolder;
	}
	
	public Integer getIdDocumentFolder() {
		return idDocumentFolder;
	}
	
	public Integer getIdFormFolder() {
		return idFormFolder;
	}
	
	public String getLastLoggedIp() {
		return lastLoggedIp;
	}
	
	public String getLastName() {
		return lastName;
	}
	
	public Long getLastUpdate() {
		return lastUpdate;
	}
	
	public String getLogin() {
		return login;
	}
	
	public String getName() {
		return name;
	}
	
	public Boolean getPhotoPostAllowed() {
		return photoPostAllowed;
	}
	
	public RelationType getRelation() {
		return relation;
	}
	
	public RelationType getReverseRelation() {
		return reverseRelation;
	}
	
	public UserState getState() {
		return state;
	}
	
	public Long getStrId() {
		return strId;
	}
	
	public Boolean getTenantAdmin() {
		return tenantAdmin;
	}
	
	/**
	 * @return String containing tenant name
	 */
	public String getTenantDescription() {
		return this.tenantDescription;
	}
	
	/**
	 * @return String containing tenant id
	 */
	public String getTenantId() {
		return this.tenantId;
	}
	
	public Long getTotalCommunities() {
		return totalCommunities;
	}
	
	public Long getTotalFollowers() {
		return totalFollowers;
	}
	
	public Long getTotalFollowing() {
		return totalFollowing;
	}
	
	public Long getTotalFriends() {
		return totalFriends;
	}
	
	public SocialType getType() {
		return type;
	}
	
	public String getUrl() {
		return url;
	}
	
	/** @return String containing server URL */
	public String getUrlServer() {
		return this.urlServer;
	}
	
	public Boolean getVideoPostAllowed() {
		return videoPostAllowed;
	}
	
	public void setAccessType(AccessType accessType) {
		this.accessType = accessType;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public void setArticleAllowed(Boolean articleAllowed) {
		this.articleAllowed = articleAllowed;
	}
	
	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}
	
	/**
	 * Keeps the caller's collection reference, so later changes the caller makes to it show up
	 * here.
	 */
	public void setData(Collection<NameValue> data) {
		this.data = data;
	}
	
	public void setDocumentAllowed(Boolean documentAllowed) {
		this.documentAllowed = documentAllowed;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setFavorite(Boolean favorite) {
		this.favorite = favorite;
	}
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public void setFormAllowed(Boolean formAllowed) {
		this.formAllowed = formAllowed;
	}
	
	/**
	 * Id, alias and name feed hashCode, so changing any of them while the object sits in a
	 * hash-based collection leaves it under its old hash, where lookups miss it.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	public void setIdArticleFolder(Integer idArticleFolder) {
		this.idArticleFolder = idArticleFolder;
	}
	
	public void setIdDocumentFolder(Integer idDocumentFolder) {
		this.idDocumentFolder = idDocumentFolder;
	}
	
	public void setIdFormFolder(Integer idFormFolder) {
		this.idFormFolder = idFormFolder;
	}
	
	public void setLastLoggedIp(String lastLoggedIp) {
		this.lastLoggedIp = lastLoggedIp;
	}
	
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	public void setLastUpdate(Long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	
	public void setLogin(String login) {
		this.login = login;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPhotoPostAllowed(Boolean photoPostAllowed) {
		this.photoPostAllowed = photoPostAllowed;
	}
	
	public void setRelation(RelationType relation) {
		this.relation = relation;
	}
	
	public void setReverseRelation(RelationType reverseRelation) {
		this.reverseRelation = reverseRelation;
	}
	
	public void setState(UserState state) {
		this.state = state;
	}
	
	public void setStrId(Long strId) {
		this.strId = strId;
	}
	
	public void setTenantAdmin(Boolean tenantAdmin) {
		this.tenantAdmin = tenantAdmin;
	}

	/**
	 * @param tenantDescription String containing tenant name
	 */
	public void setTenantDescription(String tenantDescription) {
		this.tenantDescription = tenantDescription;
	}
	
	/**
	 * @param tenantId String containing tenant id
	 */
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	
	public void setTotalCommunities(Long totalCommunities) {
		this.totalCommunities = totalCommunities;
	}
	
	public void setTotalFollowers(Long totalFollowers) {
		this.totalFollowers = totalFollowers;
	}
	
	public void setTotalFollowing(Long totalFollowing) {
		this.totalFollowing = totalFollowing;
	}
	
	public void setTotalFriends(Long totalFriends) {
		this.totalFriends = totalFriends;
	}
	
	public void setType(SocialType type) {
		this.type = type;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * @param urlServer String containing Server URL
	 */
	public void setUrlServer(String urlServer) {
		this.urlServer = urlServer;
	}

	public void setVideoPostAllowed(Boolean videoPostAllowed) {
		this.videoPostAllowed = videoPostAllowed;
	}
}
