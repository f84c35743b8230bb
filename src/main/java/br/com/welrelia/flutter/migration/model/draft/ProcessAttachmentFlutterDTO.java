/*
 * Serializable attachment record for the Flutter side, built from a ProcessAttachmentDto by the
 * static converter. The constructor copies most values straight across, but turns the optional
 * local File into a path string and marks the attachment as an ECM attachment exactly when there
 * is no local file. Getters and setters then give plain field access with no validation. The
 * setters can make pathLocal and the ECM flag disagree, since neither updates the other.
 */
package br.com.welrelia.flutter.migration.model.draft;

import br.com.welrelia.ws.object.Attachment;
import br.com.welrelia.ws.object.ProcessAttachmentDto;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;

public class ProcessAttachmentFlutterDTO implements Serializable {

  private static final long serialVersionUID = 5612600083787180385L;

  private Integer attachmentSequence;
  private Collection<Attachment> attachments;
  private String colleagueId;
  private String colleagueName;
  private Long companyId;
  /**
   * Copied as given; nothing here computes or checks it.
   */
  private Long crc;
  /**
   * Holds the number parsed from the source's string createDate; it is separate from
   * createDateTimestamp.
   */
  private Long createDate;
  private Long createDateTimestamp;
  private Boolean deleted;
  private String description;
  private Integer documentId;
  private String documentType;
  /**
   * True when the object was built without a local file; getEcmAttachment and setEcmAttachment
   * read and write it.
   */
  private Boolean isEcmAttachment;
  private String fileName;
  private Boolean newAttach;
  private Integer originalMovementSequence;
  /**
   * Path of the local file, or null when the constructor received no file.
   */
  private String pathLocal;
  private String permission;
  private Integer processInstanceId;
  /**
   * Float size as supplied by the source; it may be null.
   */
  private Float size;
  private String streamControlUrl;
  private Integer version;

  /**
   * The parameter order differs from the field order. The converter passes arguments by position,
   * so reordering parameters here would silently swap values of the same type, such as the several
   * Integer ids.
   */
  public ProcessAttachmentFlutterDTO(
      Long companyId,
      Integer processInstanceId,
      Integer attachmentSequence,
      Integer documentId,
      Integer version,
      Integer originalMovementSequence,
      String colleagueId,
      String description,
      String fileName,
      Boolean deleted,
      Collection<Attachment> attachments,
      String permission,
      Boolean newAttach,
      String documentType,
      String colleagueName,
      Long createDate,
      Float size,
      Long createDateTimestamp,
      String streamControlUrl,
      Long crc,
      Boolean objectLocal,
      File file,
      long id,
      Boolean updated
  ) {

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
    // Both fields are derived from the same argument. Example: a File at "/data/x.pdf" gives
    // pathLocal "/data/x.pdf" and isEcmAttachment false; a null file gives pathLocal null and
    // isEcmAttachment true.
    this.pathLocal = file != null ? file.getPath() : null;
    this.isEcmAttachment = file == null;
  }

  /**
   * Reads every getter of the source, so the source must be non-null.
   */
  public static ProcessAttachmentFlutterDTO processAttachmentDtoToProcessAttachmentFlutterDTO(ProcessAttachmentDto processAttachment) {
    return new ProcessAttachmentFlutterDTO(
        processAttachment.getCompanyId(),
        processAttachment.getProcessInstanceId(),
        processAttachment.getAttachmentSequence(),
        processAttachment.getDocumentId(),
        processAttachment.getVersion(),
        processAttachment.getOriginalMovementSequence(),
        processAttachment.getColleagueId(),
        processAttachment.getDescription(),
        processAttachment.getFileName(),
        processAttachment.getDeleted(),
        processAttachment.getAttachments(),
        processAttachment.getPermission(),
        processAttachment.getNewAttach(),
        processAttachment.getDocumentType(),
        processAttachment.getColleagueName(),
        processAttachment.getCreateDate() != null ? Long.parseLong(processAttachment.getCreateDate()) : null,
        processAttachment.getSize(),
        processAttachment.getCreateDateTimestamp(),
        processAttachment.getStreamControlUrl(),
        processAttachment.getCrc(),
        processAttachment.getObjectLocal(),
        processAttachment.getFile(),
        processAttachment.getId(),
        processAttachment.getUpdated()
    );
  }

  /**
   * Getters return the stored references; nothing is copied.
   */
  public Integer getAttachmentSequence() {
    return attachmentSequence;
  }

  /**
   * This is the same collection passed to the constructor or setter, so changes made through it
   * alter this object.
   */
  public Collection<Attachment> getAttachments() {
    return attachments;
  }

  public String getColleagueId() {
    return colleagueId;

  }

  public String getColleagueName() {
    return colleagueName;
  }

  public Long getCompanyId() {
    return companyId;
  }

  public Long getCrc() {
    return crc;
  }

  /**
   * Returns the value parsed in the converter, not createDateTimestamp.
   */
  public Long getCreateDate() {
    return createDate;
  }

  public Long getCreateDateTimestamp() {
    return createDateTimestamp;
  }

  public Boolean getDeleted() {
    return deleted;
  }

  public String getDescription() {
    return description;

  }

  public Integer getDocumentId() {
    return documentId;
  }

  public String getDocumentType() {
    return documentType;
  }

  /**
   * True for objects built without a file, unless setEcmAttachment changed it afterwards.
   */
  public Boolean getEcmAttachment() {
    return isEcmAttachment;
  }

  public String getFileName() {
    return fileName;
  }

  public Boolean getNewAttach() {
    return newAttach;

  }

  public Integer getOriginalMovementSequence() {
    return originalMovementSequence;
  }

  /**
   * Null for ECM attachments built by the constructor.
   */
  public String getPathLocal() {
    return pathLocal;
  }

  public String getPermission() {
    return permission;

  }

  public Integer getProcessInstanceId() {
    return processInstanceId;
  }

  public Float getSize() {
    return size;
  }

  public String getStreamControlUrl() {
    return streamControlUrl;
  }

  public Integer getVersion() {
    return version;
  }

  /**
   * Setters assign the given value with no checks, and every field accepts null.
   */
  public void setAttachmentSequence(Integer attachmentSequence) {
    this.attachmentSequence = attachmentSequence;
  }

  /**
   * Stores the caller's collection reference directly.
   */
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

  public void setCreateDate(Long createDate) {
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

  /**
   * Changes only the flag; pathLocal keeps its value, so the two can disagree.
   */
  public void setEcmAttachment(Boolean ecmAttachment) {
    isEcmAttachment = ecmAttachment;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setNewAttach(Boolean newAttach) {
    this.newAttach = newAttach;
  }

  public void setOriginalMovementSequence(Integer originalMovementSequence) {
    this.originalMovementSequence = originalMovementSequence;
  }

  /**
   * Does not touch isEcmAttachment; setting a path on an ECM attachment leaves the flag true.
   */
  public void setPathLocal(String pathLocal) {
    this.pathLocal = pathLocal;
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

  /**
   * Plain setter with no range check on the version number.
   */
  public void setVersion(Integer version) {
    this.version = version;
  }


}
