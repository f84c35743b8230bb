/*
 * Collects the parameters of a dataset query as JSON-mapped fields: a dataset id, filter and
 * result field lists, a like field and value, a search field and value, a limit, an offset and an
 * ordering. It only stores what callers set; nothing here validates, defaults or links the fields
 * to one another.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;

public class DatasetParams implements Serializable {
	/**
	 * The same value appears in ConsentTermsReturn and the other dataset parameter classes, which
	 * Java serialization allows because each class is checked only against its own ID.
	 */
	private static final long serialVersionUID = 4027498687285474686L;

	@SerializedName("datasetId")
	private String datasetId;

	@SerializedName("filterFields")
	private Collection<String> filterFields;

	@SerializedName("likeField")
	private String likeField;

	@SerializedName("likeValue")
	private String likeValue;

	/**
	 * This is held as a String, like offset, so numeric parsing and range checks fall to whoever
	 * reads it, and a value such as 10 travels as the JSON string "10".
	 */
	@SerializedName("limit")
	private String limit;

	@SerializedName("offset")
	private String offset;

	@SerializedName("orderBy")
	private String orderBy;

	@SerializedName("resultFields")
	private Collection<String> resultFields;

	@SerializedName("searchField")
	private String searchField;

	@SerializedName("searchValue")
	private String searchValue;
	
	public DatasetParams() {
		super();
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getDatasetId() {
		return datasetId;
	}

	/**
	 * Returns the stored collection instance, not a copy.
	 */
	public Collection<String> getFilterFields() {
		return filterFields;
	}

	public String getLikeField() {
		return likeField;
	}

	public String getLikeValue() {
		return likeValue;
	}

	public String getLimit() {
		return limit;
	}

	public String getOffset() {
		return offset;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public Collection<String> getResultFields() {
		return resultFields;
	}

	public String getSearchField() {
		return searchField;
	}

	public String getSearchValue() {
		return searchValue;
	}

	public void setDatasetId(String datasetId) {
		this.datasetId = datasetId;
	}

	public void setFilterFields(Collection<String> filterFields) {
		this.filterFields = filterFields;
	}

	public void setLikeField(String likeField) {
		this.likeField = likeField;
	}

	public void setLikeValue(String likeValue) {
		this.likeValue = likeValue;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public void setResultFields(Collection<String> resultFields) {
		this.resultFields = resultFields;
	}

	public void setSearchField(String searchField) {
		this.searchField = searchField;
	}

	public void setSearchValue(String searchValue) {
		this.searchValue = searchValue;
	}
}
