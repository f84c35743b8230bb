/*
 * Carries one social item record as a value object that Gson maps to and from JSON. Each instance
 * field has a @SerializedName key, so Gson reads and writes the JSON key named there, whatever the
 * Java field is called. Accessors only store and return fields, with no validation, defaults or
 * derived values, so any null in the payload reaches callers unchanged. People appear through
 * three UserReturn references (author, social, user), and linkedObject nests another instance of
 * this class, so a payload can form a chain of linked items.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialLinkedObject implements Serializable {
	
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException. Gson skips static fields, so it
	 * never appears in the JSON.
	 */
	private static final long serialVersionUID = 381337460372807413L;
	
	@SerializedName("author")
	private UserReturn author;
		
	/**
	 * Dates here are kept as the raw strings received; nothing in this class parses them or checks
	 * their format.
	 */
	@SerializedName("creationDate")
	private String creationDate;
	
	@SerializedName("description")
	private String description;
	
	/**
	 * Boxed so that an absent key stays null; unboxing it into a boolean without a null check
	 * throws NullPointerException.
	 */
	@SerializedName("hasMentions")
	private Boolean hasMentions;
	
	@SerializedName("id")
	private Long id;
	
	@SerializedName("lastUpdateDate")
	private String lastUpdateDate;
	
	@SerializedName("link")
	private String link;
	
	/**
	 * Self-typed, so instances nest; a missing key leaves it null, which ends the chain. Gson
	 * follows references without cycle detection, so an item that links back to itself or to an
	 * ancestor overflows the stack when serialized.
	 */
	@SerializedName("linkedObject")
	private SocialLinkedObject linkedObject;
	
	@SerializedName("mentioningId")
	private Long mentioningId;
	
	/**
	 * Counters are boxed Integer like the flags, so a missing count is null rather than 0; unlike
	 * UserReturn.getTenantId, no getter here substitutes a default.
	 */
	@SerializedName("numberComments")
	private Integer numberComments;
	
	@SerializedName("numberDenouncements")
	private Integer numberDenouncements;
	
	@SerializedName("numberLikes")
	private Integer numberLikes;
	
	@SerializedName("numberShares")
	private Integer numberShares;
	
	@SerializedName("numberWatchers")
	private Integer numberWatchers;
	
	@SerializedName("objectClass")
	private String objectClass;
	
	@SerializedName("objectId")
	private String objectId;
	
	@SerializedName("objectType")
	private String objectType;
		
	@SerializedName("removed")
	private Boolean removed;
	
	@SerializedName("social")
	private UserReturn social;
		
	/**
	 * Gson matches keys case-sensitively, so only a JSON key spelled exactly "SocialObject" binds
	 * to this field; a lowercase "socialObject" key is ignored on read.
	 */
	@SerializedName("SocialObject")
	private String SocialObject;
	
	@SerializedName("tags")
	private String tags;
	
	@SerializedName("tenantId")
	private Integer tenantId;
		
	@SerializedName("text")
	private String text;
	
	@SerializedName("textWithMentions")
	private String textWithMentions;
	
	@SerializedName("thumbURL")
	private String thumbURL;
	
	@SerializedName("type")
	private String type;
	
	@SerializedName("url")
	private String url;
		
	@SerializedName("user")
	private UserReturn user;
	
	@SerializedName("visibility")
	private String visibility;


	
	public UserReturn getAuthor() {
		return author;
	}

	public String getCreationDate() {
		return creationDate;
	}

	
	public String getDescription() {
		return description;
	}

	
	public Boolean getHasMentions() {
		return hasMentions;
	}

	
	public Long getId() {
		return id;
	}

	
	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	
	public String getLink() {
		return link;
	}

	
	/**
	 * Returns the nested instance itself, not a copy, so edits made through it change this
	 * object's graph.
	 */
	public SocialLinkedObject getLinkedObject() {
		return linkedObject;
	}

	
	public Long getMentioningId() {
		return mentioningId;
	}

	
	public Integer getNumberComments() {
		return numberComments;
	}

	
	public Integer getNumberDenouncements() {
		return numberDenouncements;
	}

	
	public Integer getNumberLikes() {
		return numberLikes;
	}

	
	public Integer getNumberShares() {
		return numberShares;
	}

	
	public Integer getNumberWatchers() {
		return numberWatchers;
	}

	
	public String getObjectClass() {
		return objectClass;
	}

	
	public String getObjectId() {
		return objectId;
	}

	
	public String getObjectType() {
		return objectType;
	}

	
	public Boolean getRemoved() {
		return removed;
	}

	
	public UserReturn getSocial() {
		return social;
	}

	
	public String getSocialObject() {
		return SocialObject;
	}

	
	public String getTags() {
		return tags;
	}

	
	public Integer getTenantId() {
		return tenantId;
	}

	
	public String getText() {
		return text;
	}

	
	public String getTextWithMentions() {
		return textWithMentions;
	}

	
	public String getThumbURL() {
		return thumbURL;
	}

	
	public String getType() {
		return type;
	}

	
	public String getUrl() {
		return url;
	}

	
	public UserReturn getUser() {
		return user;
	}

	
	public String getVisibility() {
		return visibility;
	}

	public void setAuthor(UserReturn author) {
		this.author = author;
	}
	
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	
	public void setDescription(String description) {
		this.description = description;
	}

	
	public void setHasMentions(Boolean hasMentions) {
		this.hasMentions = hasMentions;
	}

	
	public void setId(Long id) {
		this.id = id;
	}

	
	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	
	public void setLink(String link) {
		this.link = link;
	}

	
	/**
	 * Stores the reference as given, with no check against this instance or an ancestor, so
	 * callers must keep the chain acyclic before handing it to Gson.
	 */
	public void setLinkedObject(SocialLinkedObject linkedObject) {
		this.linkedObject = linkedObject;
	}

	
	public void setMentioningId(Long mentioningId) {
		this.mentioningId = mentioningId;
	}

	
	public void setNumberComments(Integer numberComments) {
		this.numberComments = numberComments;
	}

	
	public void setNumberDenouncements(Integer numberDenouncements) {
		this.numberDenouncements = numberDenouncements;
	}

	
	public void setNumberLikes(Integer numberLikes) {
		this.numberLikes = numberLikes;
	}

	
	public void setNumberShares(Integer numberShares) {
		this.numberShares = numberShares;
	}

	
	public void setNumberWatchers(Integer numberWatchers) {
		this.numberWatchers = numberWatchers;
	}

	
	public void setObjectClass(String objectClass) {
		this.objectClass = objectClass;
	}

	
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	
	public void setRemoved(Boolean removed) {
		this.removed = removed;
	}

	
	public void setSocial(UserReturn social) {
		this.social = social;
	}

	
	public void setSocialObject(String socialObject) {
		// The parameter socialObject and the field SocialObject differ in case, so the assignment
		// needs no this qualifier.
		SocialObject = socialObject;
	}

	
	public void setTags(String tags) {
		this.tags = tags;
	}

	
	public void setTenantId(Integer tenantId) {
		this.tenantId = tenantId;
	}

	
	public void setText(String text) {
		this.text = text;
	}

	
	public void setTextWithMentions(String textWithMentions) {
		this.textWithMentions = textWithMentions;
	}

	
	public void setThumbURL(String thumbURL) {
		this.thumbURL = thumbURL;
	}

	
	public void setType(String type) {
		this.type = type;
	}

	
	public void setUrl(String url) {
		this.url = url;
	}

	
	public void setUser(UserReturn user) {
		this.user = user;
	}

	
	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}
}
