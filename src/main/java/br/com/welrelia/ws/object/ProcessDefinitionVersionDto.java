/*
 * Holds one version of a process definition as read from JSON by Gson, together with three
 * app-side fields that track the state of its download. Several getters turn a missing number into
 * 0 and a missing mobile-ready flag into true, so callers can unbox them without null checks. The
 * setters keep whatever they receive, null included. The initial state arrives as a nested
 * ProcessStateDto, and the related datasets arrive as a list of strings.
 */
package br.com.welrelia.ws.object;

import br.com.welrelia.enums.DownloadStats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProcessDefinitionVersionDto implements Serializable {

	private static final long serialVersionUID = -687996044752332934L;

	@SerializedName("categoryStructure")
	private String categoryStructure;

	@SerializedName("companyId")
	private Long companyId;

	@SerializedName("favorite")
	private Boolean favorite;

	@SerializedName("formId")
	private Integer formId;

	@SerializedName("formVersion")
	private Integer formVersion;

	@SerializedName("fullCategoryStructure")
	private String fullCategoryStructure;

	@SerializedName("hasParallel")
	private Boolean hasParallel;

	/**
	 * This nested object is parsed by Gson from the same JSON; its getSequence reports 1 when the
	 * sequence is absent.
	 */
	@SerializedName("initialProcessState")
	private ProcessStateDto initialProcessState;

	@SerializedName("mobileReady")
	private Boolean mobileReady;

	@SerializedName("processDescription")
	private String processDescription;

	@SerializedName("processDiagram")
	private String processDiagram;

	@SerializedName("processId")
	private String processId;

	@SerializedName("relatedDatasets")
	private ArrayList<String> relatedDatasets;

	@SerializedName("rowId")
	private Integer rowId;

	@SerializedName("version")
	private Integer version;

	@SerializedName("versionDescription")
	private String versionDescription;

	private DownloadStats downloadStats = DownloadStats.NOT_DOWNLOADED;
	
	/**
	 * These two fields start as empty strings rather than null, so they can be read before any
	 * download without a null check.
	 */
	private String errorDownload = "";
	private String namePhisicalOffline = "";

	/**
	 * A missing version reads as 0; the field itself stays null until setVersion stores a value.
	 */
	public Integer getVersion() {
		return version == null ? 0 : version;
	}
	
	public Boolean isMobileReady() {
		// treated as mobile ready when the server does not inform it
		return (mobileReady == null)  ? true : mobileReady;
	}
	
	/**
	 * Uses the same null-to-0 rule as getVersion, here for the form id; getFormVersion below does
	 * the same for the form version.
	 */
	public Integer getFormId() {
		return formId == null ? 0 : formId;
	}

	public Integer getFormVersion() {
		return formVersion == null ? 0 : formVersion;
	}

	public String getCategoryStructure() {
		return this.categoryStructure;
	}

	public Long getCompanyId() {
		return this.companyId;
	}

	public DownloadStats getDownloadStats() {
		return downloadStats;
	}

	public String getErrorDownload() {
		return this.errorDownload;
	}

	public Boolean getFavorite() {
		return this.favorite;
	}

	public String getFullCategoryStructure() {
		return this.fullCategoryStructure;
	}

	public Boolean getHasParallel() {
		return this.hasParallel;
	}

	public ProcessStateDto getInitialProcessState() {
		return this.initialProcessState;
	}

	public String getNamePhisicalOffline() {
		return this.namePhisicalOffline;
	}

	public String getProcessDescription() {
		return this.processDescription;
	}

	public String getProcessDiagram() {
		return this.processDiagram;
	}

	public String getProcessId() {
		return this.processId;
	}

	/**
	 * Returns the stored list itself, which may be null; changes made through it alter this
	 * object.
	 */
	public ArrayList<String> getRelatedDatasets() {
		return this.relatedDatasets;
	}

	public Integer getRowId() {
		return this.rowId;
	}

	public String getVersionDescription() {
		return this.versionDescription;
	}

	public void setCategoryStructure(String categoryStructure) {
		this.categoryStructure = categoryStructure;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public void setDownloadStats(DownloadStats downloadStats) {
		this.downloadStats = downloadStats;
	}

	public void setErrorDownload(String errorDownload) {
		this.errorDownload = errorDownload;
	}

	public void setFavorite(Boolean favorite) {
		this.favorite = favorite;
	}

	public void setFormId(Integer formId) {
		this.formId = formId;
	}

	public void setFormVersion(Integer formVersion) {
		this.formVersion = formVersion;
	}

	public void setFullCategoryStructure(String fullCategoryStructure) {
		this.fullCategoryStructure = fullCategoryStructure;
	}

	public void setHasParallel(Boolean hasParallel) {
		this.hasParallel = hasParallel;
	}

	public void setInitialProcessState(ProcessStateDto initialProcessState) {
		this.initialProcessState = initialProcessState;
	}

	/**
	 * Storing null here makes isMobileReady report true again.
	 */
	public void setMobileReady(Boolean mobileReady) {
		this.mobileReady = mobileReady;
	}

	public void setNamePhisicalOffline(String namePhisicalOffline) {
		this.namePhisicalOffline = namePhisicalOffline;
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

	public void setRelatedDatasets(ArrayList<String> relatedDatasets) {
		this.relatedDatasets = relatedDatasets;
	}

	public void setRowId(Integer rowId) {
		this.rowId = rowId;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public void setVersionDescription(String versionDescription) {
		this.versionDescription = versionDescription;
	}
}
