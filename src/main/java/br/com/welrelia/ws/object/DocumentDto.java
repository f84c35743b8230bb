/*
 * Holds one document's metadata as a Serializable bean that Gson fills from JSON, each field bound
 * to the key named in its SerializedName annotation. Several getters turn a null field into a
 * default when read: crc gives 0, favorite gives false and downloadEnabled gives true.
 * getActiveUserApprover goes further and writes true back into its field. getColleagueName and
 * getCreateDate fall back to other fields when their own is null, and isEmptyObjetct reports
 * whether the identifying fields are missing. needDownload and errorDownload are primitive flags
 * without a SerializedName annotation, and only their setters change them in this class.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;

public class DocumentDto implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5282292935539052311L;
    @SerializedName("accessCount")
    private Integer accessCount;
    @SerializedName("additionalComments")
    private String additionalComments;
    @SerializedName("attachments")
    private Collection<AttachmentDocument> attachments;
    @SerializedName("colleagueName")
    private String colleagueName;
    @SerializedName("companyId")
    private Long companyId;
    @SerializedName("crc")
    private Long crc;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("documentDescription")
    private String documentDescription;
    @SerializedName("documentId")
    private Integer documentId;
    @SerializedName("documentPropertyNumber")
    private Integer documentPropertyNumber;
    @SerializedName("documentPropertyVersion")
    private Integer documentPropertyVersion;
    /**
     * Initializers like this one survive when the JSON object lacks the key, because Gson builds
     * the instance through the implicit no-argument constructor. An explicit null in the JSON
     * still overwrites them, so the null guards in some getters below still matter.
     */
    @SerializedName("documentType")
    private String documentType = "1";
    @SerializedName("downloadEnabled")
    private Boolean downloadEnabled;
    @SerializedName("fileURL")
    private String fileURL;
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    @SerializedName("parentDocumentId")
    private Integer parentDocumentId = 0;
    @SerializedName("phisicalFile")
    private String phisicalFile;
    @SerializedName("phisicalFileSize")
    private Float phisicalFileSize;
    @SerializedName("privateDocument")
    private Boolean privateDocument = false;
    @SerializedName("publisherId")
    private String publisherId;
    @SerializedName("rowId")
    private Integer rowId;
    @SerializedName("securityLevel")
    private Integer securityLevel = 0;
    @SerializedName("favorite")
    private Boolean favorite = false;
    /**
     * Defaults to an empty string rather than null, which affects getColleagueName: when
     * colleagueName is null, this empty value is returned and publisherId is never consulted.
     */
    @SerializedName("publisherName")
    private String publisherName = "";
    @SerializedName("articleContent")
    private String articleContent = "";
    @SerializedName("userAnswerForm")
    private Boolean userAnswerForm = false;
    @SerializedName("expiredForm")
    private Boolean expiredForm = false;
    @SerializedName("allowMuiltiCardsPerUser")
    private Boolean allowMuiltiCardsPerUser = false;
    @SerializedName("activeUserApprover")
    private Boolean activeUserApprover = true;
    /**
     * Nested social data mapped from the sociableDocumentDto key; it stays null when the key is
     * absent.
     */
    @SerializedName("sociableDocumentDto")
    private SocialDocumentDto sociableDocumentDto;
    @SerializedName("version")
    private Integer version;
    @SerializedName("versionDescription")
    private String versionDescription;
    
    /**
     * Being primitives, these flags are never null and start as false; in this class only their
     * setters change them.
     */
    private boolean needDownload = false;
    private boolean errorDownload = false;

    public Long getCrc() {

        // A null crc is reported as 0, so callers never receive null here; after setCrc(null) the
        // value reads back as 0.
        return this.crc == null ? Long.valueOf(0L) : this.crc;
    }
    
    public Boolean getFavorite() {
        
        return this.favorite == null ? Boolean.FALSE : this.favorite;
    }

    public Boolean getActiveUserApprover() {
        
        // Unlike the other defaulting getters, this one stores true into the field. After
        // setActiveUserApprover(null), the first read both returns true and leaves the field set
        // to true.
        if (this.activeUserApprover == null) {
            this.activeUserApprover = true;
        }
        
        return this.activeUserApprover;
    }
    
    public boolean isEmptyObjetct() {

        // Returns true when documentId, version, companyId or the description is null, or when the
        // description is empty. The null check comes before equals, so a null description cannot
        // throw. Example: id 10, version 1000, company 1 and description "" gives true, while
        // description "Report" gives false. None of the getters used here substitute defaults, so
        // it sees the raw stored values.
        return (getDocumentId() == null || getVersion() == null || getDocumentDescription() == null || getDocumentDescription().equals("") || getCompanyId() == null);
    }


	public Boolean getDownloadEnabled() {
		
		// A null value counts as enabled, the opposite of favorite, where null counts as false.
		return this.downloadEnabled == null ? Boolean.TRUE : this.downloadEnabled;
	}

	public Integer getAccessCount() {
		return accessCount;
	}

	public String getAdditionalComments() {
		return additionalComments;
	}

	public Boolean getAllowMuiltiCardsPerUser() {
		return allowMuiltiCardsPerUser;
	}

	public String getArticleContent() {
		return articleContent;
	}

	public Collection<AttachmentDocument> getAttachments() {
		return attachments;
	}

	public String getColleagueName() {
	    // Falls back from colleagueName to publisherName to publisherId. Because publisherName
	    // starts as "", publisherId is returned only after publisherName has been set to null,
	    // either explicitly or by JSON. With colleagueName null and publisherName "", the result
	    // is the empty string.
	    if(colleagueName != null) {
	        return colleagueName;
	    } else if(publisherName != null) {
	        return publisherName;
	    } else {
	        return publisherId;
	    }
	}

	public Long getCompanyId() {
		return companyId;
	}

	public String getCreateDate() {
	    // Uses lastModifiedDate when createDate is null, so a record with only a modification date
	    // still shows a date; if both are null, the result is null. getLastModifiedDate has no
	    // such fallback.
	    if(createDate != null) {
	        return createDate;
	    } else {
            return lastModifiedDate;
	    }
	}

	public String getDocumentDescription() {
		return documentDescription;
	}

	public Integer getDocumentId() {
		return documentId;
	}

	public Integer getDocumentPropertyNumber() {
		return documentPropertyNumber;
	}

	public Integer getDocumentPropertyVersion() {
		return documentPropertyVersion;
	}

	public String getDocumentType() {
		return documentType;
	}

	public Boolean getExpiredForm() {
		return expiredForm;
	}

	public String getFileURL() {
		return fileURL;
	}

	public String getLastModifiedDate() {
		return lastModifiedDate;
	}

	public Integer getParentDocumentId() {
		return parentDocumentId;
	}

	public String getPhisicalFile() {
		return phisicalFile;
	}

	public Float getPhisicalFileSize() {
		return phisicalFileSize;
	}

	public Boolean getPrivateDocument() {
		return privateDocument;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public Integer getRowId() {
		return rowId;
	}

	public Integer getSecurityLevel() {
		return securityLevel;
	}

	public SocialDocumentDto getSociableDocumentDto() {
		return sociableDocumentDto;
	}

	public Boolean getUserAnswerForm() {
		return userAnswerForm;
	}

	public Integer getVersion() {
		return version;
	}

	public String getVersionDescription() {
		return versionDescription;
	}

    public boolean isErrorDownload() {
        return errorDownload;
    }
	
	public boolean isNeedDownload() {
		return needDownload;
	}

	public void setAccessCount(Integer accessCount) {
		this.accessCount = accessCount;
	}
	
	/**
	 * Accepts null; getActiveUserApprover turns it back into true on the next read.
	 */
	public void setActiveUserApprover(Boolean activeUserApprover) {
        this.activeUserApprover = activeUserApprover;
    }

	public void setAdditionalComments(String additionalComments) {
		this.additionalComments = additionalComments;
	}

	public void setAllowMuiltiCardsPerUser(Boolean allowMuiltiCardsPerUser) {
		this.allowMuiltiCardsPerUser = allowMuiltiCardsPerUser;
	}

	public void setArticleContent(String articleContent) {
		this.articleContent = articleContent;
	}

	public void setAttachments(Collection<AttachmentDocument> attachments) {
		this.attachments = attachments;
	}

	public void setColleagueName(String colleagueName) {
		this.colleagueName = colleagueName;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public void setCrc(Long crc) {
		this.crc = crc;
	}
	
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	public void setDocumentDescription(String documentDescription) {
		this.documentDescription = documentDescription;
	}

	public void setDocumentId(Integer documentId) {
		this.documentId = documentId;
	}

	public void setDocumentPropertyNumber(Integer documentPropertyNumber) {
		this.documentPropertyNumber = documentPropertyNumber;
	}

	public void setDocumentPropertyVersion(Integer documentPropertyVersion) {
		this.documentPropertyVersion = documentPropertyVersion;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}
	
	/**
	 * A null stored here reads back as enabled through getDownloadEnabled.
	 */
	public void setDownloadEnabled(Boolean downloadEnabled) {
		this.downloadEnabled = downloadEnabled;
	}

	public void setErrorDownload(boolean errorDownload) {
        this.errorDownload = errorDownload;
    }

	public void setExpiredForm(Boolean expiredForm) {
		this.expiredForm = expiredForm;
	}

	public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }
	
	public void setFileURL(String fileURL) {
		this.fileURL = fileURL;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public void setNeedDownload(boolean needDownload) {
        this.needDownload = needDownload;
    }
	
	public void setParentDocumentId(Integer parentDocumentId) {
		this.parentDocumentId = parentDocumentId;
	}
	
	public void setPhisicalFile(String phisicalFile) {
		this.phisicalFile = phisicalFile;
	}
	
	public void setPhisicalFileSize(Float phisicalFileSize) {
		this.phisicalFileSize = phisicalFileSize;
	}

	public void setPrivateDocument(Boolean privateDocument) {
		this.privateDocument = privateDocument;
	}
	
	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}
	
	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}
	
	public void setRowId(Integer rowId) {
		this.rowId = rowId;
	}
	
	public void setSecurityLevel(Integer securityLevel) {
		this.securityLevel = securityLevel;
	}

	public void setSociableDocumentDto(SocialDocumentDto sociableDocumentDto) {
		this.sociableDocumentDto = sociableDocumentDto;
	}

	public void setUserAnswerForm(Boolean userAnswerForm) {
		this.userAnswerForm = userAnswerForm;
	}
	
	public void setVersion(Integer version) {
		this.version = version;
	}

	public void setVersionDescription(String versionDescription) {
		this.versionDescription = versionDescription;
	}

}
