/*
 * Carries one attachment of a process instance between JSON and the app. It holds Gson-mapped
 * server fields plus four values that only the app sets: a local-object flag, a local File, a
 * numeric id and an updated flag. An object is either built empty through the no-argument
 * constructor or built all at once through the full constructor, and then read and changed through
 * plain accessors. equals and hashCode rest on description, fileName and id alone. clone gives a
 * shallow copy that shares the attachments collection and the File.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;

public class ProcessAttachmentDto implements Serializable, Cloneable {

	private static final long serialVersionUID = 6584734610383669314L;

	private Boolean objectLocal = false;
	private File file = null;
	/**
	 * The id defaults to the creation time in milliseconds. Two objects made in the same
	 * millisecond therefore share an id, and since equals compares id, they then differ only by
	 * description and fileName.
	 */
	private long id = System.currentTimeMillis();
	private Boolean updated = false;

	@Expose
	@SerializedName("companyId")
	private Long companyId;

	@Expose
	@SerializedName("processInstanceId")
	private Integer processInstanceId;

	@Expose
	@SerializedName("attachmentSequence")
	private Integer attachmentSequence;

	@Expose
	@SerializedName("documentId")
	private Integer documentId;

	@Expose
	@SerializedName("version")
	private Integer version;

	@Expose
	@SerializedName("originalMovementSequence")
	private Integer originalMovementSequence;

	@Expose
	@SerializedName("colleagueId")
	private String colleagueId;

	@Expose
	@SerializedName("description")
	private String description;

	@Expose
	@SerializedName("fileName")
	private String fileName;

	@Expose
	@SerializedName("deleted")
	private Boolean deleted;

	@Expose
	@SerializedName("attachments")
	private Collection<Attachment> attachments;

	@Expose
	@SerializedName("permission")
	private String permission;

	@Expose
	@SerializedName("newAttach")
	private Boolean newAttach;

	@Expose
	@SerializedName("documentType")
	private String documentType;

	@Expose
	@SerializedName("colleagueName")
	private String colleagueName;

	@Expose
	@SerializedName("createDate")
	private String createDate;

	@SerializedName("size")
	private Float size;

	@SerializedName("createDateTimestamp")
	private Long createDateTimestamp;

	@SerializedName("streamControlUrl")
	private String streamControlUrl;

	@SerializedName("crc")
	private Long crc;

	/**
	 * Repeats the field initializers, so a new object starts with objectLocal false, no file,
	 * updated false and the current time as its id.
	 */
	public ProcessAttachmentDto() {
		this.objectLocal = false;
		this.file = null;
		this.id = System.currentTimeMillis();
		this.updated = false;
	}

	public ProcessAttachmentDto(Long companyId, Integer processInstanceId,
			Integer attachmentSequence, Integer documentId, Integer version,
			Integer originalMovementSequence, String colleagueId, String description, String fileName,
			Boolean deleted, Collection<Attachment> attachments, String permission, Boolean newAttach,
			String documentType, String colleagueName, String createDate, Float size, Long createDateTimestamp,
			String streamControlUrl, Long crc, Boolean objectLocal, File file, long id, Boolean updated) {
		// These defaults are overwritten by the last four arguments further down. The id passed in
		// therefore wins over the timestamp, and a null objectLocal or updated argument replaces
		// false with null.
		this.objectLocal = false;
		this.file = null;
		this.id = System.currentTimeMillis();
		this.updated = false;

		this.companyId = companyId;
		this.processInstanceId = processInstanceId;
		this.attachmentSequence = attachmentSequence;
		this.documentId = documentId;
		this.version = version;
		this.originalMovementSequence = originalMovementSequence;
		this.colleagueId = colleagueId;
		this.description = description;
		this.fileName = fileName;
		this.deleted = deleted;
		// Stores the caller's collection reference itself, so later changes to that collection
		// show through getAttachments.
		this.attachments = attachments;
		this.permission = permission;
		this.newAttach = newAttach;
		this.documentType = documentType;
		this.colleagueName = colleagueName;
		this.createDate = createDate;
		this.size = size;
		this.createDateTimestamp = createDateTimestamp;
		this.streamControlUrl = streamControlUrl;
		this.crc = crc;
		this.objectLocal = objectLocal;
		this.file = file;
		this.id = id;
		this.updated = updated;
	}

	public Integer getAttachmentSequence() {
		return this.attachmentSequence;
	}
	
	public Collection<Attachment> getAttachments() {
		return this.attachments;
	}
	
	public String getColleagueId() {
		return this.colleagueId;
	}
	
	public String getColleagueName() {
		return this.colleagueName;
	}
	
	public Long getCompanyId() {
		return this.companyId;
	}
	
	public Long getCrc() {
		return this.crc;
	}
	
	public String getCreateDate() {
		return this.createDate;
	}
	
	public Long getCreateDateTimestamp() {
		return this.createDateTimestamp;
	}
	
	public Boolean getDeleted() {
		return this.deleted;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public Integer getDocumentId() {
		return this.documentId;
	}
	
	public String getDocumentType() {
		return this.documentType;
	}
	
	public File getFile() {
		return this.file;
	}
	
	public String getFileName() {
		return this.fileName;
	}

	public long getId() {
		return this.id;
	}

	public Boolean getNewAttach() {
		return this.newAttach;
	}

	public Boolean getObjectLocal() {
		return this.objectLocal;
	}

	public Integer getOriginalMovementSequence() {
		return this.originalMovementSequence;
	}

	public String getPermission() {
		return this.permission;
	}

	public Integer getProcessInstanceId() {
		return this.processInstanceId;
	}

	public Float getSize() {
		return this.size;
	}

	public String getStreamControlUrl() {
		return this.streamControlUrl;
	}

	public Boolean getUpdated() {
		return this.updated;
	}
	
	public Integer getVersion() {
		return this.version;
	}
	
	public void setAttachmentSequence(Integer attachmentSequence) {
		this.attachmentSequence = attachmentSequence;
	}
	
	public void setAttachments(Collection<Attachment> attachments) {
		this.attachments = attachments;
	}
	
	public void setColleagueId(String colleagueId) {
		this.colleagueId = colleagueId;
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

	public void setCreateDateTimestamp(Long createDateTimestamp) {
		this.createDateTimestamp = createDateTimestamp;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDocumentId(Integer documentId) {
		this.documentId = documentId;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setNewAttach(Boolean newAttach) {
		this.newAttach = newAttach;
	}

	public void setObjectLocal(Boolean objectLocal) {
		this.objectLocal = objectLocal;
	}

	public void setOriginalMovementSequence(Integer originalMovementSequence) {
		this.originalMovementSequence = originalMovementSequence;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public void setProcessInstanceId(Integer processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public void setSize(Float size) {
		this.size = size;
	}

	public void setStreamControlUrl(String streamControlUrl) {
		this.streamControlUrl = streamControlUrl;
	}

	public void setUpdated(Boolean updated) {
		this.updated = updated;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Mixes the same three fields that equals compares, so equal objects hash alike. Worked
	 * example: with a null description, a null fileName and id 0, i is 31*(31+0) = 961, and the
	 * result is (961+0)*31+0 = 29791.
	 */
	@Override
	public int hashCode() {
	String description = this.description;
	int i = 31 * (31 + ((description == null) ? 0 : description.hashCode()));
	String fileName = this.fileName;
	// In id ^ id >>> 32 the shift binds tighter than the xor, which folds the 64-bit id into an
	// int.
	return ((i + ((fileName == null) ? 0 : fileName.hashCode())) * 31) + (int) (this.id ^ this.id >>> 32);
	}

	/**
	 * Two attachments are equal when their descriptions match, their fileNames match (both null
	 * counts as a match) and their ids are equal. Every other field, including companyId,
	 * documentId and the file, is ignored.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other  == null)
			return false;

		// The exact class comparison keeps a subclass instance from being equal to a plain
		// ProcessAttachmentDto.
		if (getClass() != other.getClass())
			return false;

		ProcessAttachmentDto object = (ProcessAttachmentDto) other;

		if (this.description == null) {
			if (object.description != null)
				return false;
		} else if (!this.description.equals(object.description)) {
			return false;
		}

		if (this.fileName == null) {
			if (object.fileName != null)
				return false;
		} else if (!this.fileName.equals(object.fileName)) {
			return false;
		}

		if (this.id != object.id)
			return false;

		return true;
	}

	/**
	 * Object.clone copies fields one level deep: the copy shares the attachments collection and
	 * the File with the original, and it keeps the same id, so it equals the original. The
	 * declared exception is not raised here, because the class implements Cloneable.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
