/*
 * Holds one document's social data as Gson reads it: yes-or-no flags such as liked or shared, and
 * counts of comments, likes, follows, shares and denouncements, keyed by document id, version and
 * sociable id. Every field is boxed and has no default, so a key missing from the JSON leaves the
 * field null and the getter passes that null on. Unboxing such a value throws
 * NullPointerException.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialDocumentDto implements Serializable {
	
	private static final long serialVersionUID = 7150256997957403558L;
	
	/**
	 * The fields are package-private, so other classes in this package can read and write them
	 * without going through the accessors.
	 */
	@SerializedName("commented")
	Boolean commented;
	@SerializedName("denounced")
	Boolean denounced;
	@SerializedName("documentId")
	Integer documentId;
	@SerializedName("following")
	Boolean following;
	@SerializedName("liked")
	Boolean liked;
	/**
	 * Counts stay null, not 0, when they are absent, so callers that add or compare them need a
	 * null check first.
	 */
	@SerializedName("numberComments")
	Integer numberComments;
	@SerializedName("numberDenouncements")
	Integer numberDenouncements;
	@SerializedName("numberFollows")
	Integer numberFollows;
	@SerializedName("numberLikes")
	Integer numberLikes;
	@SerializedName("numberShares")
	Integer numberShares;
	@SerializedName("shared")
	Boolean shared;
	@SerializedName("sociableId")
	Integer sociableId;
	@SerializedName("version")
	Integer version;
	
	public Boolean getCommented() {
		return commented;
	}
	public Boolean getDenounced() {
		return denounced;
	}
	public Integer getDocumentId() {
		return documentId;
	}
	public Boolean getFollowing() {
		return following;
	}
	public Boolean getLiked() {
		return liked;
	}
	public Integer getNumberComments() {
		return numberComments;
	}
	public Integer getNumberDenouncements() {
		return numberDenouncements;
	}
	public Integer getNumberFollows() {
		return numberFollows;
	}
	public Integer getNumberLikes() {
		return numberLikes;
	}
	public Integer getNumberShares() {
		return numberShares;
	}
	public Boolean getShared() {
		return shared;
	}
	public Integer getSociableId() {
		return sociableId;
	}
	public Integer getVersion() {
		return version;
	}
	public void setCommented(Boolean commented) {
		this.commented = commented;
	}
	public void setDenounced(Boolean denounced) {
		this.denounced = denounced;
	}
	public void setDocumentId(Integer documentId) {
		this.documentId = documentId;
	}
	public void setFollowing(Boolean following) {
		this.following = following;
	}
	public void setLiked(Boolean liked) {
		this.liked = liked;
	}
	public void setNumberComments(Integer numberComments) {
		this.numberComments = numberComments;
	}
	public void setNumberDenouncements(Integer numberDenouncements) {
		this.numberDenouncements = numberDenouncements;
	}
	public void setNumberFollows(Integer numberFollows) {
		this.numberFollows = numberFollows;
	}
	public void setNumberLikes(Integer numberLikes) {
		this.numberLikes = numberLikes;
	}
	public void setNumberShares(Integer numberShares) {
		this.numberShares = numberShares;
	}
	public void setShared(Boolean shared) {
		this.shared = shared;
	}
	public void setSociableId(Integer sociableId) {
		this.sociableId = sociableId;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
}
