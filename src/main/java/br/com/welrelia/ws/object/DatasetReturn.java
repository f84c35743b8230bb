/*
 * Carries dataset changes as lists of added, removed and updated records, each record a map from
 * key to value, plus a lastPage flag and the id of the last retrieved record.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DatasetReturn implements Serializable {
	private static final long serialVersionUID = 8660800535538067519L;

	/**
	 * With Gson's default settings an untyped JSON number inside a record decodes as a Double, so
	 * a value 42 reads back as 42.0.
	 */
	private ArrayList<HashMap<String, Object>> addedRecordsReturn;
	
	@SerializedName("lastPage")
	private Boolean lastPage;
	
	@SerializedName("lastRetrievedRecordId")
	private Long lastRetrievedRecordId;
	
	private ArrayList<HashMap<String, Object>> removedRecordsReturn;
	private ArrayList<HashMap<String, Object>> updatedRecordsReturn;
	
	public DatasetReturn() {
		super();
	}

	public ArrayList<HashMap<String, Object>> getAddedRecordsReturn() {
		return addedRecordsReturn;
	}

	public Boolean getLastPage() {
		return lastPage;
	}

	public Long getLastRetrievedRecordId() {
		return lastRetrievedRecordId;
	}

	public ArrayList<HashMap<String, Object>> getRemovedRecordsReturn() {
		return removedRecordsReturn;
	}

	public ArrayList<HashMap<String, Object>> getUpdatedRecordsReturn() {
		return updatedRecordsReturn;
	}

	public void setAddedRecordsReturn(ArrayList<HashMap<String, Object>> addedRecordsReturn) {
		this.addedRecordsReturn = addedRecordsReturn;
	}

	public void setLastPage(Boolean lastPage) {
		this.lastPage = lastPage;
	}

	public void setLastRetrievedRecordId(Long lastRetrievedRecordId) {
		this.lastRetrievedRecordId = lastRetrievedRecordId;
	}

	public void setRemovedRecordsReturn(ArrayList<HashMap<String, Object>> removedRecordsReturn) {
		this.removedRecordsReturn = removedRecordsReturn;
	}

	public void setUpdatedRecordsReturn(ArrayList<HashMap<String, Object>> updatedRecordsReturn) {
		this.updatedRecordsReturn = updatedRecordsReturn;
	}
}
