/*
 * Represents one search result as a Serializable bean filled by Gson. It covers the author, the
 * publisher, a visited social entry, the document's name, size and version, and a SearchType. It
 * holds plain values with no defaulting getters; the only default is crc, which starts as the
 * string "0". Unlike DocumentDto, its dates are Long values and its crc is a String, so moving
 * data between the two needs conversion.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileSearchDto implements Serializable {

    /**
     * Fixed serialization id; changing it breaks reading instances serialized with the old one.
     */
    private static final long serialVersionUID = -4173113157116752537L;
    @SerializedName("authorId")
    private Long authorId;
    @SerializedName("authorName")
    private String authorName;
    @SerializedName("companyId")
    private Long companyId;
    /**
     * A key missing from the JSON leaves "0" in place; an explicit JSON null replaces it, and
     * getCrc then returns null.
     */
    @SerializedName("crc")
    private String crc = "0";
    /**
     * Numeric timestamps, unlike the string dates of DocumentDto; this class applies no conversion
     * or unit.
     */
    @SerializedName("createDate")
    private Long createDate;
    @SerializedName("displayName")
    private String displayName;
    /**
     * Stored as a Float, the same type as phisicalFileSize in DocumentDto.
     */
    @SerializedName("documentSize")
    private Float documentSize;
    @SerializedName("id")
    private Integer id;
    @SerializedName("lastModifiedDate")
    private Long lastModifiedDate;
    @SerializedName("name")
    private String name;
    @SerializedName("phisicalName") 
    private String phisicalName;
    @SerializedName("publisherId")
    private String publisherId;
    @SerializedName("publisherName")
    private String publisherName;
    /**
     * Gson maps the JSON string to a SearchType constant; a name with no matching constant gives
     * null.
     */
    @SerializedName("type")
    private SearchType type;
    @SerializedName("version")
    private Integer version;
    @SerializedName("visitedSocialId")
    private Long visitedSocialId;
    @SerializedName("visitedSocialName")
    private String visitedSocialName;

    /**
     * Explicit no-argument constructor that Gson uses to create the instance, so the crc
     * initializer runs before the JSON values are applied.
     */
    public MobileSearchDto() {

    }

    public Long getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCrc() {
        return crc;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Float getDocumentSize() {
        return documentSize;
    }

    public Integer getId() {
        return id;
    }

    public Long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getName() {
        return name;
    }
    
    public String getPhisicalName() {
        return phisicalName;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public SearchType getType() {
        return type;
    }

    public Integer getVersion() {
        return version;
    }

    public Long getVisitedSocialId() {
        return visitedSocialId;
    }

    public String getVisitedSocialName() {
        return visitedSocialName;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * Accepts null, which removes the "0" default.
     */
    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDocumentSize(Float documentSize) {
        this.documentSize = documentSize;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastModifiedDate(Long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public void setPhisicalName(String phisicalName) {
        this.phisicalName = phisicalName;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setType(SearchType type) {
        this.type = type;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setVisitedSocialId(Long visitedSocialId) {
        this.visitedSocialId = visitedSocialId;
    }

    public void setVisitedSocialName(String visitedSocialName) {
        this.visitedSocialName = visitedSocialName;
    }

}
