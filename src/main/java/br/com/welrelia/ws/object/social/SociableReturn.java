/*
 * Holds the counters, flags, tags, URL and two user references that Gson maps from the JSON of any
 * sociable item, on top of the id, dates and tenant inherited from SocialBaseReturn. The comment,
 * object and post return types extend it, so a key named here must not reappear in a subclass,
 * because Gson rejects a class hierarchy that declares the same JSON name twice.
 */
package br.com.welrelia.ws.object.social;

import br.com.welrelia.ws.object.UserReturn;

import com.google.gson.annotations.SerializedName;

public class SociableReturn extends SocialBaseReturn {

    private static final long serialVersionUID = 4382929411301230644L;

    @SerializedName("numberLikes")
    private Integer numberLikes;

    @SerializedName("numberComments")
    private Integer numberComments;

    @SerializedName("numberDenouncements")
    private Integer numberDenouncements;

    @SerializedName("numberShares")
    private Integer numberShares;

    @SerializedName("numberWatchers")
    private Integer numberWatchers;

    @SerializedName("removed")
    private Boolean removed;

    @SerializedName("sociableType")
    private String sociableType;

    @SerializedName("social")
    private UserReturn social;

    @SerializedName("tags")
    private String tags;

    @SerializedName("url")
    private String url;

    @SerializedName("user")
    private UserReturn user;

    /**
     * Has no SerializedName, so Gson still reads and writes it under the key isMainPost. Gson
     * builds instances through the implicit no-argument constructor, so the field stays true when
     * the JSON lacks that key.
     */
    private boolean isMainPost = true;

    /**
     * Null is read as zero here and in getNumberComments, so a payload without the key gives 0
     * instead of null. The other counters below return null unchanged and need a null check before
     * unboxing.
     */
    public Integer getNumberLikes() {
        return (this.numberLikes == null) ? 0 : numberLikes;
    }

    public Integer getNumberComments() {
        return (this.numberComments == null) ? 0 : numberComments;
    }

    public Integer getNumberDenouncements() {
        return numberDenouncements;
    }

    public Integer getNumberShares() {
        return numberShares;
    }

    public Integer getNumberWatchers() {
        return numberWatchers;
    }

    public Boolean getRemoved() {
        return removed;
    }

    public String getSociableType() {
        return sociableType;
    }

    public UserReturn getSocial() {
        return social;
    }

    public String getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public UserReturn getUser() {
        return user;
    }

    public boolean isMainPost() {
        return this.isMainPost;
    }

    public void setMainPost(boolean isMainPost) {
        this.isMainPost = isMainPost;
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

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public void setSociableType(String sociableType) {
        this.sociableType = sociableType;
    }

    public void setSocial(UserReturn social) {
        this.social = social;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserReturn user) {
        this.user = user;
    }
}
