/*
 * Holds a dataset id, a map of filter entries, and a like field and value for a dataset request,
 * with only accessors.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class DatasetParamsStandard implements Serializable {
	private static final long serialVersionUID = 4027498687285474686L;

	@SerializedName("datasetId")
	private String datasetId;
	
	/**
	 * Gson writes this map as a JSON object whose keys and values are both strings, so a filter of
	 * status to active becomes {"status":"active"}.
	 */
	@SerializedName("filter")
	private HashMap<String, String> filter;
	
	@SerializedName("likeField")
	private String likeField;
	
	@SerializedName("likeValue")
	private String likeValue;

	public DatasetParamsStandard() {
		super();
	}
	
	public String getDatasetId() {
		return datasetId;
	}

	/**
	 * Returns the live map, so changes made by the caller show up in this object.
	 */
	public HashMap<String, String> getFilter() {
		return filter;
	}

	public String getLikeField() {
		return likeField;
	}

	public String getLikeValue() {
		return likeValue;
	}

	public void setDatasetId(String datasetId) {
		this.datasetId = datasetId;
	}

	public void setFilter(HashMap<String, String> filter) {
		this.filter = filter;
	}

	public void setLikeField(String likeField) {
		this.likeField = likeField;
	}

	public void setLikeValue(String likeValue) {
		this.likeValue = likeValue;
	}

}
