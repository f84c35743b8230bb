/*
 * Represents one post as Gson maps it, with text, links, mentions, permissions, visibility, video
 * data, recommendation metadata, its comments and the item it links to. It reuses
 * SocialCommentReturn for the comment list and SociableReturn for the linked item. Several getters
 * turn missing values into defaults, so callers get non-null text and an id taken from the
 * inherited field first.
 */
package br.com.welrelia.ws.object.social;

import br.com.welrelia.enums.SocialPostalType;
import br.com.welrelia.ws.object.SocialRecomendationMetaData;
import br.com.welrelia.ws.object.UserReturn;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.Map;

public class SocialPostReturn extends SociableReturn {

    private static final long serialVersionUID = 2969509167482042155L;

    @SerializedName("postId")
    private Long postId;

    /**
     * Gson builds this Collection as a list of SocialCommentReturn, one per JSON element. It is
     * null when the key is absent.
     */
    @SerializedName("comments")
    private Collection<SocialCommentReturn> comments;

    @SerializedName("formattedLink")
    private String formattedLink;

    @SerializedName("formattedText")
    private String formattedText;

    @SerializedName("formattedWithoutMention")
    private String formattedWithoutMention;

    @SerializedName("hasMentions")
    private Boolean hasMentions;

    @SerializedName("link")
    private String link;

    /**
     * Gson deserializes by the declared type by default, so the linked item arrives as a plain
     * SociableReturn without subclass fields. Serializing an instance set through the setter
     * writes the fields of its runtime type.
     */
    @SerializedName("linkedObject")
    private SociableReturn linkedObject;

    @SerializedName("mentions")
    private Map<String, String> mentions;

    @SerializedName("originShare")
    private UserReturn originShare;

    @SerializedName("permissions")
    private Collection<String> permissions;

    @SerializedName("recommendationMetadata")
    private SocialRecomendationMetaData recommendationMetadata;

    /**
     * This default and the one on youtubeLink hold only when the key is missing from the JSON,
     * since the instance comes from the implicit constructor. A JSON null replaces them.
     */
    @SerializedName("supported")
    private Boolean supported = false;

    @SerializedName("text")
    private String text;

    @SerializedName("type")
    private SocialPostalType type;

    /**
     * Filled only through Gson's field reflection, as this class has a getter but no setter for
     * it.
     */
    @SerializedName("updateDate")
    private Long updateDate;

    @SerializedName("visibility")
    private String visibility;

    @SerializedName("youtubeLink")
    private Boolean youtubeLink = false;

    @SerializedName("youtubeVideoId")
    private String youtubeVideoId;

    /**
     * Prefers the inherited id and falls back to the postId key. With id 42 and postId 7 it
     * returns 42, with id null and postId 7 it returns 7, and with both null it returns null.
     */
    public Long getPostId() {
        return (this.getId() != null) ? super.getId() : postId;
    }

    public Collection<SocialCommentReturn> getComments() {
        return comments;
    }

    public String getFormattedLink() {
        return formattedLink;
    }

    /**
     * This getter returns an empty string for null, as do getFormattedWithoutMention and getText,
     * so callers can concatenate or measure length without a null check. The field itself still
     * holds null.
     */
    public String getFormattedText() {
        return (this.formattedText == null) ? "" : this.formattedText;
    }

    public String getFormattedWithoutMention() {
        return (this.formattedWithoutMention == null) ? "" : this.formattedWithoutMention;
    }

    public Boolean getHasMentions() {
        return hasMentions;
    }

    public String getLink() {
        return link;
    }

    public SociableReturn getLinkedObject() {
        return linkedObject;
    }

    public Map<String, String> getMentions() {
        return mentions;
    }

    public UserReturn getOriginShare() {
        return originShare;
    }

    public Collection<String> getPermissions() {
        return permissions;
    }

    public SocialRecomendationMetaData getRecommendationMetadata() {
        return recommendationMetadata;
    }

    public Boolean getSupported() {
        return supported;
    }

    public String getText() {
        return (this.text == null) ? "" : this.text;
    }

    public SocialPostalType getType() {
        return type;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public String getVisibility() {
        return visibility;
    }

    public Boolean getYoutubeLink() {
        return youtubeLink;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public void setComments(Collection<SocialCommentReturn> comments) {
        this.comments = comments;
    }

    public void setFormattedLink(String formattedLink) {
        this.formattedLink = formattedLink;
    }

    public void setFormattedText(String formattedText) {
        this.formattedText = formattedText;
    }

    public void setFormattedWithoutMention(String formattedWithoutMention) {
        this.formattedWithoutMention = formattedWithoutMention;
    }

    public void setHasMentions(Boolean hasMentions) {
        this.hasMentions = hasMentions;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkedObject(SociableReturn linkedObject) {
        this.linkedObject = linkedObject;
    }

    public void setMentions(Map<String, String> mentions) {
        this.mentions = mentions;
    }

    public void setOriginShare(UserReturn originShare) {
        this.originShare = originShare;
    }

    public void setPermissions(Collection<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * Setting postId has no effect on getPostId while the inherited id is non-null.
     */
    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setRecommendationMetadata(SocialRecomendationMetaData recommendationMetadata) {
        this.recommendationMetadata = recommendationMetadata;
    }

    public void setSupported(Boolean supported) {
        this.supported = supported;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(SocialPostalType type) {
        this.type = type;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setYoutubeLink(Boolean youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public void setYoutubeVideoId(String youtubeVideoId) {
        this.youtubeVideoId = youtubeVideoId;
    }
}
