/*
 * Describes a linked object as Gson maps it, adding a description, text, type names, an id and a
 * thumbnail to the counters and users of SociableReturn.
 */
package br.com.welrelia.ws.object.social;

import com.google.gson.annotations.SerializedName;

public class SocialObjectReturn extends SociableReturn {

    private static final long serialVersionUID = 4377962852401799901L;

    @SerializedName("description")
    private String description;

    /**
     * The type name and the id are both kept as strings, and nothing here converts or checks them.
     * A post's linkedObject field deserializes as a plain SociableReturn by default, so these
     * fields only survive when a caller builds this type itself.
     */
    @SerializedName("objectClass")
    private String objectClass;

    @SerializedName("objectId")
    private String objectId;

    @SerializedName("objectType")
    private String objectType;

    @SerializedName("text")
    private String text;

    @SerializedName("thumbURL")
    private String thumbURL;

    public String getDescription() {
        return description;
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

    public String getText() {
        return text;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setText(String text) {
        this.text = text;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }
}
