/*
 * Carries one comment as Gson maps it: its text with and without mentions, the mentions map,
 * links, a thumbnail, and the ids of the item it belongs to and of its author. It inherits
 * counters and users from SociableReturn and is the element type of the comments collection in
 * SocialPostReturn.
 */
package br.com.welrelia.ws.object.social;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SocialCommentReturn extends SociableReturn {

    private static final long serialVersionUID = 1364386850768396317L;

    @SerializedName("sociableId")
    private Long sociableId;

    @SerializedName("comment")
    private String comment;

    @SerializedName("formattedTextWithoutMention")
    private String formattedTextWithoutMention;

    @SerializedName("hasMentions")
    private Boolean hasMentions;

    @SerializedName("link")
    private String link;

    /**
     * Gson fills this map with one string entry per JSON property. It stays null when the key is
     * absent, so callers must check it before iterating.
     */
    @SerializedName("mentions")
    private Map<String, String> mentions;

    @SerializedName("name")
    private String name;

    /**
     * objectClass and objectId also appear in SocialObjectReturn. As siblings they do not clash
     * under Gson's duplicate-name check, but moving either pair into SociableReturn would.
     */
    @SerializedName("objectClass")
    private String objectClass;

    @SerializedName("objectId")
    private String objectId;

    /**
     * Starts false, so a payload without the key reads as false. An explicit JSON null still
     * overwrites it with null.
     */
    @SerializedName("supported")
    private Boolean supported = false;

    @SerializedName("thumbURL")
    private String thumbURL;

    /**
     * Has a getter but no setter, so only Gson fills it, writing the field directly by reflection.
     */
    @SerializedName("updateDate")
    private Long updateDate;

    @SerializedName("userId")
    private Long userId;

    public String getComment() {
        return comment;
    }

    public String getFormattedTextWithoutMention() {
        return formattedTextWithoutMention;
    }

    public Boolean getHasMentions() {
        return hasMentions;
    }

    public String getLink() {
        return link;
    }

    public Map<String, String> getMentions() {
        return mentions;
    }

    public String getName() {
        return name;
    }

    public String getObjectClass() {
        return objectClass;
    }

    public String getObjectId() {
        return objectId;
    }

    public Long getSociableId() {
        return sociableId;
    }

    public Boolean getSupported() {
        return supported;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public Long getUserId() {
        return userId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFormattedTextWithoutMention(String formattedTextWithoutMention) {
        this.formattedTextWithoutMention = formattedTextWithoutMention;
    }

    public void setHasMentions(Boolean hasMentions) {
        this.hasMentions = hasMentions;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMentions(Map<String, String> mentions) {
        this.mentions = mentions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSociableId(Long sociableId) {
        this.sociableId = sociableId;
    }

    public void setSupported(Boolean supported) {
        this.supported = supported;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
