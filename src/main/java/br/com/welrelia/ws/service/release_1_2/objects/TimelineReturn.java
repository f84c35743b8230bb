/*
 * Holds one timeline entry as Gson maps it from JSON. It extends SociableReturn with post text,
 * author and community data, like and rating counts, video and article fields, and a children
 * collection of further TimelineReturn entries. Two getters do work: getUserName and
 * getCommunityUserName run the stored name through Utils.trim on every call, fall back to the raw
 * value if that throws, and pass null through untouched. The transient fields hold values that
 * only their initializers and setters assign, because Gson and Java serialization both skip them.
 */
package br.com.welrelia.ws.service.release_1_2.objects;

import android.util.Log;

import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.ReturnTagAlias;
import br.com.welrelia.ws.object.social.SociableReturn;
import br.com.welrelia.ws.service.release_1_2.enums.LikeType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;

public class TimelineReturn extends SociableReturn implements Serializable {

	/**
	 * Explicit stream version; changing it makes previously serialized instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8932312771385232871L;
	/**
	 * The JSON key is text, while the field and its accessors use the name plainText.
	 */
	@SerializedName("text")
	private String plainText;
	@SerializedName("date")
	private String date;
	@SerializedName("userId")
	private String userId;
	@SerializedName("userName")
	private String userName;
	@SerializedName("userLastUpdate")
	private String userLastUpdate;
	@SerializedName("userAlias")
	private String userAlias;
	@SerializedName("communityUserId")
	private String communityUserId;
	@SerializedName("communityUserName")
	private String communityUserName;
	/**
	 * A Boolean wrapper, so it stays null when the key is absent and must be checked before
	 * unboxing.
	 */
	@SerializedName("communityUserAdmin")
	private Boolean communityUserAdmin;
	@SerializedName("communityAlias")
	private String communityAlias;
	@SerializedName("communityLastUpdate")
	private String communityLastUpdate;
	/**
	 * Bound to the key likes, which holds a count, while support below is bound to like, which
	 * holds the LikeType state; the similar names are easy to swap.
	 */
	@SerializedName("likes")
	private Integer supports;
	@SerializedName("ratings")
	private Double ratings;
	@SerializedName("numRatings")
	private Integer numRatings;
	@SerializedName("hasUserRated")
	private Boolean hasUserRated;
	/**
	 * No initializer, so an absent key leaves null; LikeType.getDefault is not applied here.
	 */
	@SerializedName("like")
	private LikeType support;
	/**
	 * Starts at 0 so an absent key gives 0 instead of null, but an explicit JSON null or
	 * setComments(null) still yields null.
	 */
	@SerializedName("comments")
	private Integer comments = 0;
	@SerializedName("shareType")
	private String shareType;
	@SerializedName("type")
	private String type;
	@SerializedName("visibility")
	private String visibility;
	@SerializedName("documentId")
	private Long documentId = null;
	/**
	 * Starts empty rather than null, so an absent key yields an empty string.
	 */
	@SerializedName("descriptionArticle")
	private String descriptionArticle = "";
	@SerializedName("textFormatted")
	private String textFormatted;
	@SerializedName("objectId")
	private Long objectId;
	@SerializedName("videoYouTubeId")
	private String videoYouTubeId;
	@SerializedName("linkVideo")
	private Boolean linkVideo;
	@SerializedName("videoImageThumbnailURL")
	private String videoImageThumbnailURL;
	@SerializedName("videoEmbeddedURL")
	private String videoEmbeddedURL;
	@SerializedName("eventInfo")
	private String eventInfo;
	@SerializedName("titleArticle")
	private String titleArticle;
	/**
	 * Package-private, so code in the same package can reach it without the accessors.
	 */
	@SerializedName("linkedObject")
	SociableReturn linkedObject = null;
	@SerializedName("forumPostId")
	private Long forumPostId;
	@SerializedName("link")
	private String link;
	/**
	 * Holds entries of this same type, so an entry can carry nested entries; the getter returns
	 * this stored collection itself.
	 */
	@SerializedName("children")
	private Collection<TimelineReturn> children;
	@SerializedName("tagAlias")
	private Collection<ReturnTagAlias> tagAlias;
	/**
	 * Transient, so both Gson and Java serialization skip it. Java deserialization does not rerun
	 * these initializers, so afterwards isOriginPost and the five strings below are null instead
	 * of false and empty.
	 */
	private transient Boolean isOriginPost = false;
	private transient String currentServer = "";
	private transient String descTenant = "";
	private transient String dateAdapter = "";
	private transient String userNameAdapter = "";
	private transient String formatTextAdapter = "";
	
	/* Returns the trimmed user name, or the raw value if trimming fails */
	public String getUserName() {
		// Starts from the raw field so that the fallback after a failure is the untrimmed name.
		String username = this.userName;
		
		// Returns before Utils.trim is called, so a missing name comes back as null.
		if (username == null) return username;
		
		// Any exception from Utils.trim is caught and logged under the tag ERROR CONVERSION, and
		// username keeps the raw value assigned above.
		try {
			username = Utils.trim(this.userName);
		}
		catch (Exception error) {
			Log.e("ERROR CONVERSION", error.getMessage());			
		}
		
		// The field itself is never changed, so trimming is redone on each call.
		return username;
	}
	
	/* Returns the trimmed community user name, or the raw value if trimming fails */
	public String getCommunityUserName() {
		String username = this.communityUserName;
		
		// Uses the same null guard and raw-value fallback as getUserName, applied to
		// communityUserName.
		if (username == null) return username;
		
		try {
			username = Utils.trim(this.communityUserName);
		}
		catch (Exception error) {
			Log.e("ERROR CONVERSION", error.getMessage());			
		}
		
		return username;
	}

	public Collection<TimelineReturn> getChildren() {
		return children;
	}
	
	public Integer getComments() {
		return comments;
	}
	
	public String getCommunityAlias() {
		return communityAlias;
	}
	
	public String getCommunityLastUpdate() {
		return communityLastUpdate;
	}
	
	public Boolean getCommunityUserAdmin() {
		return communityUserAdmin;
	}
	
	public String getCommunityUserId() {
		return communityUserId;
	}
	
	public String getCurrentServer() {
		return currentServer;
	}
	
	public String getDate() {
		return date;
	}
	
	public String getDateAdapter() {
		return dateAdapter;
	}
	
	public String getDescTenant() {
		return descTenant;
	}
	
	public String getDescriptionArticle() {
		return descriptionArticle;
	}
	
	public Long getDocumentId() {
		return documentId;
	}
	
	public String getEventInfo() {
		return eventInfo;
	}
	
	public String getFormatTextAdapter() {
		return formatTextAdapter;
	}
	
	public Long getForumPostId() {
		return forumPostId;
	}
	
	public Boolean getHasUserRated() {
		return hasUserRated;
	}
	
	public Boolean getIsOriginPost() {
		return isOriginPost;
	}
	
	public String getLink() {
		return link;
	}
	
	public Boolean getLinkVideo() {
		return linkVideo;
	}
	
	public SociableReturn getLinkedObject() {
		return linkedObject;
	}
	
	public Integer getNumRatings() {
		return numRatings;
	}
	
	public Long getObjectId() {
		return objectId;
	}
	
	public String getPlainText() {
		return plainText;
	}
	
	public Double getRatings() {
		return ratings;
	}
	
	public String getShareType() {
		return shareType;
	}
	
	public LikeType getSupport() {
		return support;
	}
	
	public Integer getSupports() {
		return supports;
	}
	
	public Collection<ReturnTagAlias> getTagAlias() {
		return tagAlias;
	}
	
	public String getTextFormatted() {
		return textFormatted;
	}
	
	public String getTitleArticle() {
		return titleArticle;
	}
	
	public String getType() {
		return type;
	}
	
	public String getUserAlias() {
		return userAlias;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getUserLastUpdate() {
		return userLastUpdate;
	}
	
	public String getUserNameAdapter() {
		return userNameAdapter;
	}
	
	public String getVideoEmbeddedURL() {
		return videoEmbeddedURL;
	}
	
	public String getVideoImageThumbnailURL() {
		return videoImageThumbnailURL;
	}
	
	public String getVideoYouTubeId() {
		return videoYouTubeId;
	}
	
	public String getVisibility() {
		return visibility;
	}
	
	public void setChildren(Collection<TimelineReturn> children) {
		this.children = children;
	}
	
	public void setComments(Integer comments) {
		this.comments = comments;
	}
	
	public void setCommunityAlias(String communityAlias) {
		this.communityAlias = communityAlias;
	}
	
	public void setCommunityLastUpdate(String communityLastUpdate) {
		this.communityLastUpdate = communityLastUpdate;
	}
	
	public void setCommunityUserAdmin(Boolean communityUserAdmin) {
		this.communityUserAdmin = communityUserAdmin;
	}
	
	public void setCommunityUserId(String communityUserId) {
		this.communityUserId = communityUserId;
	}
	
	/**
	 * Stores the name as given; trimming happens only when getCommunityUserName reads it.
	 */
	public void setCommunityUserName(String communityUserName) {
		this.communityUserName = communityUserName;
	}
	
	public void setCurrentServer(String currentServer) {
		this.currentServer = currentServer;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setDateAdapter(String dateAdapter) {
		this.dateAdapter = dateAdapter;
	}
	
	public void setDescTenant(String descTenant) {
		this.descTenant = descTenant;
	}
	
	public void setDescriptionArticle(String descriptionArticle) {
		this.descriptionArticle = descriptionArticle;
	}
	
	public void setDocumentId(Long documentId) {
		this.documentId = documentId;
	}
	
	public void setEventInfo(String eventInfo) {
		this.eventInfo = eventInfo;
	}
	
	public void setFormatTextAdapter(String formatTextAdapter) {
		this.formatTextAdapter = formatTextAdapter;
	}
	
	public void setForumPostId(Long forumPostId) {
		this.forumPostId = forumPostId;
	}
	
	public void setHasUserRated(Boolean hasUserRated) {
		this.hasUserRated = hasUserRated;
	}
	
	/**
	 * Accepts null, so getIsOriginPost can return null despite the false default.
	 */
	public void setIsOriginPost(Boolean isOriginPost) {
		this.isOriginPost = isOriginPost;
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	public void setLinkVideo(Boolean linkVideo) {
		this.linkVideo = linkVideo;
	}
	
	public void setLinkedObject(SociableReturn linkedObject) {
		this.linkedObject = linkedObject;
	}
	
	public void setNumRatings(Integer numRatings) {
		this.numRatings = numRatings;
	}
	
	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}
	
	public void setPlainText(String plainText) {
		this.plainText = plainText;
	}
	
	public void setRatings(Double ratings) {
		this.ratings = ratings;
	}
	
	public void setShareType(String shareType) {
		this.shareType = shareType;
	}
	
	public void setSupport(LikeType support) {
		this.support = support;
	}
	
	public void setSupports(Integer supports) {
		this.supports = supports;
	}
	
	public void setTagAlias(Collection<ReturnTagAlias> tagAlias) {
		this.tagAlias = tagAlias;
	}
	
	public void setTextFormatted(String textFormatted) {
		this.textFormatted = textFormatted;
	}
	
	public void setTitleArticle(String titleArticle) {
		this.titleArticle = titleArticle;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setUserAlias(String userAlias) {
		this.userAlias = userAlias;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setUserLastUpdate(String userLastUpdate) {
		this.userLastUpdate = userLastUpdate;
	}
	
	/**
	 * Stores the name as given; trimming happens only when getUserName reads it.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public void setUserNameAdapter(String userNameAdapter) {
		this.userNameAdapter = userNameAdapter;
	}
	
	public void setVideoEmbeddedURL(String videoEmbeddedURL) {
		this.videoEmbeddedURL = videoEmbeddedURL;
	}
	
	public void setVideoImageThumbnailURL(String videoImageThumbnailURL) {
		this.videoImageThumbnailURL = videoImageThumbnailURL;
	}
	
	public void setVideoYouTubeId(String videoYouTubeId) {
		this.videoYouTubeId = videoYouTubeId;
	}
	
	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}
}
