/*
 * Describes a dataset's structure: its id and type, a collection of FieldReturn entries, lastReset
 * and lastUpdate values, mobile cache flags and an update interval, all mapped from JSON keys of
 * the same names. The only logic is the default type the getter returns when none is stored.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;

public class DatasetStructureReturn implements Serializable {
	private static final long serialVersionUID = 8660800535538067519L;

	@SerializedName("datasetId")
	private String datasetId;
	
	/**
	 * Gson reads and writes this field directly, not through the getter, so an unset type is left
	 * out of the JSON rather than written as CUSTOM.
	 */
	@SerializedName("datasetType")
	private String datasetType;

	@SerializedName("fields")
	private Collection<FieldReturn> fields;
	
	@SerializedName("lastReset")
	private Long lastReset;
	
	@SerializedName("lastUpdate")
	private Long lastUpdate;

	@SerializedName("mobileCache")
	private Boolean mobileCache;
	
	@SerializedName("offlineMobileCache")
	private Boolean offlineMobileCache;
	
	@SerializedName("updateInterval")
	private Long updateInterval;

	public DatasetStructureReturn() {
		super();
	}

	public String getDatasetId() {
		return datasetId;
	}
	
	/**
	 * Substitutes CUSTOM when no type was set or the JSON lacked the key, so callers never get
	 * null here; an explicit setDatasetType(null) also reads back as CUSTOM.
	 */
	public String getDatasetType() {
		return (datasetType == null) ? "CUSTOM" : datasetType;
	}

	public Collection<FieldReturn> getFields() {
		return fields;
	}

	public Long getLastReset() {
		return lastReset;
	}

	public Long getLastUpdate() {
		return lastUpdate;
	}

	public Boolean getMobileCache() {
		return mobileCache;
	}

	public Boolean getOfflineMobileCache() {
		return offlineMobileCache;
	}

	public Long getUpdateInterval() {
		return updateInterval;
	}

	public void setDatasetId(String datasetId) {
		this.datasetId = datasetId;
	}
	
	public void setDatasetType(String datasetType) {
		this.datasetType = datasetType;
	}

	public void setFields(Collection<FieldReturn> fields) {
		this.fields = fields;
	}

	public void setLastReset(Long lastReset) {
		this.lastReset = lastReset;
	}

	public void setLastUpdate(Long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setMobileCache(Boolean mobileCache) {
		this.mobileCache = mobileCache;
	}

	public void setOfflineMobileCache(Boolean offlineMobileCache) {
		this.offlineMobileCache = offlineMobileCache;
	}

	public void setUpdateInterval(Long updateInterval) {
		this.updateInterval = updateInterval;
	}

}
