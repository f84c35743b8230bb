/*
 * Holds one workflow process entry as read from or written to JSON with Gson, plus three fields
 * with no JSON name that hold a download status, an error text and a name, each starting from a
 * fixed default. Most getters return the stored value unchanged, but several replace null with a
 * fallback so callers can unbox or compare without their own checks. Numeric ids fall back to 0,
 * stateId falls back to the movement sequence, and the two hour fields fall back to each other.
 * Setters store values as given, with no validation.
 */
package br.com.welrelia.ws.object;

import br.com.welrelia.enums.DownloadStats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkflowProcessDto implements Serializable {

	private static final long serialVersionUID = -5998598916089777911L;

	@SerializedName("active")
	private Boolean active;
	@SerializedName("attachmentSeqId")
	private Integer attachmentSeqId;
	@SerializedName("canCancel")
	private Boolean canCancel;
	@SerializedName("canTake")
	private Boolean canTake;
	@SerializedName("code")
	private String code;
	@SerializedName("colleagueName")
	private String colleagueName;
	@SerializedName("companyId")
	private Long companyId;
	@SerializedName("deadlineDate")
	private String deadlineDate;
	@SerializedName("deadlineText")
	private String deadlineText;
	@SerializedName("documentDescription")
	private String documentDescription;
	@SerializedName("hasParallel")
	private Boolean hasParallel;
	@SerializedName("mainAttachmentDocumentId")
	private Integer mainAttachmentDocumentId;
	@SerializedName("mainAttachmentDocumentVersion")
	private Integer mainAttachmentDocumentVersion;
	@SerializedName("mobileReady")
	private Boolean mobileReady;
	@SerializedName("movementHour")
	private String movementHour;
	@SerializedName("movementSequence")
	private Integer movementSequence;
	@SerializedName("processDescription")
	private String processDescription;
	@SerializedName("processDiagram")
	private String processDiagram;
	@SerializedName("processId")
	private String processId;
	@SerializedName("processInstanceId")
	private Integer processInstanceId;
	@SerializedName("relatedDatasets")
	private ArrayList<String> relatedDatasets;
	@SerializedName("requesterId")
	private String requesterId;
	@SerializedName("requesterName")
	private String requesterName;
	@SerializedName("rowId")
	private Integer rowId;
	@SerializedName("sourceProcess")
	private Integer sourceProcess;
	@SerializedName("sourceThreadSequence")
	private Integer sourceThreadSequence;
	@SerializedName("startupHour")
	private String startupHour;
	@SerializedName("stateDescription")
	private String stateDescription;
	@SerializedName("stateId")
	private Integer stateId;
	@SerializedName("url")
	private String url;
	@SerializedName("version")
	private Integer version;

	private DownloadStats downloadStats = DownloadStats.NOT_DOWNLOADED;

	/**
	 * Starts as an empty string rather than null, so readers can call string methods on it before
	 * any error is recorded.
	 */
	private String errorDownload = "";

	/**
	 * Also starts empty rather than null.
	 */
	private String namePhysicalOffline = "";

	/**
	 * Null maps to 0, so the result can be unboxed or compared with equals without a null check; a
	 * missing id and an id of 0 look the same to callers such as DraftProcess.equals.
	 */
	public Integer getProcessInstanceId() {
		return processInstanceId == null ? 0 : processInstanceId;
	}

	/**
	 * Same null-to-0 rule as the instance id.
	 */
	public Integer getVersion() {
		return version == null ? 0 : version;
	}

	public Integer getMovementSequence() {
		return movementSequence == null ? 0 : movementSequence;
	}

	/**
	 * Falls back to the movement sequence, which itself falls back to 0: with stateId null and
	 * movementSequence 5 this returns 5; with both null it returns 0.
	 */
	public Integer getStateId() {
		return stateId == null ? this.getMovementSequence() : stateId;
	}

	/**
	 * A null flag counts as true here, while the two permission flags below count null as false.
	 */
	public Boolean isMobileReady() {
		return mobileReady == null ? true : mobileReady;
	}

	public Boolean isCanCancel() {
		return canCancel == null ? false : canCancel;
	}

	public Boolean isCanTake() {
		return canTake == null ? false : canTake;
	}

	/**
	 * Verify the instance of the process and check if it is a custom process
	 */
	public boolean isCustom() {
		// True only for a non-null, non-empty code; a code made only of spaces still counts as
		// custom.
		return this.code != null && !this.code.equals("");
	}

	/**
	 * Unlike the defaulting getters above, this getter and the plain getters that follow return
	 * the raw field, which may be null.
	 */
	public Boolean getActive() {
		return active;
	}

	public Integer getAttachmentSeqId() {
		return this.attachmentSeqId;
	}

	public String getCode() {
		return code;
	}

	public String getColleagueName() {
		return colleagueName;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public String getDeadlineDate() {
		return deadlineDate;
	}

	public String getDeadlineText() {
		return deadlineText;
	}

	public String getDocumentDescription() {
		return documentDescription;
	}

	public DownloadStats getDownloadStats() {
		return downloadStats;
	}

	public String getErrorDownload() {
		return errorDownload;
	}

	public Boolean getHasParallel() {
		return hasParallel;
	}

	public Integer getMainAttachmentDocumentId() {
		return mainAttachmentDocumentId;
	}

	public Integer getMainAttachmentDocumentVersion() {
		return mainAttachmentDocumentVersion;
	}

	/**
	 * Prefers movementHour whenever it is set, so this returns startupHour only when movementHour
	 * is null.
	 */
	public String getMovementHour() {
		return movementHour != null ? movementHour : startupHour;
	}

	public String getNamePhysicalOffline() {
		return namePhysicalOffline;
	}

	public String getProcessDescription() {
		return processDescription;
	}

	public String getProcessDiagram() {
		return processDiagram;
	}

	public String getProcessId() {
		return processId;
	}

	/**
	 * Returns the stored list itself, so any change the caller makes to it is visible through this
	 * object.
	 */
	public ArrayList<String> getRelatedDatasets() {
		return this.relatedDatasets;
	}

	public String getRequesterId() {
		return requesterId;
	}

	public String getRequesterName() {
		return requesterName;
	}

	public Integer getRowId() {
		return rowId;
	}

	public Integer getSourceProcess() {
		return sourceProcess;
	}

	public Integer getSourceThreadSequence() {
		return sourceThreadSequence;
	}

	public String getStartupHour() {
		// Mirrors getMovementHour: startupHour when set, otherwise movementHour, so both getters
		// return the same value when only one hour is present, and null only when both are null.
		return startupHour == null ? movementHour : startupHour;
	}

	public String getStateDescription() {
		return this.stateDescription;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Setters store values as given; passing null to a field with a defaulting getter brings back
	 * that default on the next read.
	 */
	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setAttachmentSeqId(Integer attachmentSeqId) {
		this.attachmentSeqId = attachmentSeqId;
	}

	public void setCanCancel(Boolean canCancel) {
		this.canCancel = canCancel;
	}

	public void setCanTake(Boolean canTake) {
		this.canTake = canTake;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setColleagueName(String colleagueName) {
		this.colleagueName = colleagueName;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public void setDeadlineDate(String deadlineDate) {
		this.deadlineDate = deadlineDate;
	}

	public void setDeadlineText(String deadlineText) {
		this.deadlineText = deadlineText;
	}

	public void setDocumentDescription(String documentDescription) {
		this.documentDescription = documentDescription;
	}

	public void setDownloadStats(DownloadStats downloadStats) {
		this.downloadStats = downloadStats;
	}

	public void setErrorDownload(String errorDownload) {
		this.errorDownload = errorDownload;
	}

	public void setHasParallel(Boolean hasParallel) {
		this.hasParallel = hasParallel;
	}

	public void setMainAttachmentDocumentId(Integer mainAttachmentDocumentId) {
		this.mainAttachmentDocumentId = mainAttachmentDocumentId;
	}

	public void setMainAttachmentDocumentVersion(Integer mainAttachmentDocumentVersion) {
		this.mainAttachmentDocumentVersion = mainAttachmentDocumentVersion;
	}

	public void setMobileReady(Boolean mobileReady) {
		this.mobileReady = mobileReady;
	}

	public void setMovementHour(String movementHour) {
		this.movementHour = movementHour;
	}

	public void setMovementSequence(Integer movementSequence) {
		this.movementSequence = movementSequence;
	}

	public void setNamePhysicalOffline(String namePhysicalOffline) {
		this.namePhysicalOffline = namePhysicalOffline;
	}

	public void setProcessDescription(String processDescription) {
		this.processDescription = processDescription;
	}

	public void setProcessDiagram(String processDiagram) {
		this.processDiagram = processDiagram;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public void setProcessInstanceId(Integer processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

	public void setRelatedDatasets(ArrayList<String> relatedDatasets) {
		this.relatedDatasets = relatedDatasets;
	}

	public void setRequesterId(String requesterId) {
		this.requesterId = requesterId;
	}

	public void setRequesterName(String requesterName) {
		this.requesterName = requesterName;
	}

	public void setRowId(Integer rowId) {
		this.rowId = rowId;
	}

	public void setSourceProcess(Integer sourceProcess) {
		this.sourceProcess = sourceProcess;
	}

	public void setSourceThreadSequence(Integer sourceThreadSequence) {
		this.sourceThreadSequence = sourceThreadSequence;
	}

	public void setStartupHour(String startupHour) {
		this.startupHour = startupHour;
	}

	public void setStateDescription(String stateDescription) {
		this.stateDescription = stateDescription;
	}

	public void setStateId(Integer stateId) {
		this.stateId = stateId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
