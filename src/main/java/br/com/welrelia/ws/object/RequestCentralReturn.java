/*
 * Wraps a Gson-parsed list of workflow processes together with a pagination flag.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestCentralReturn implements Serializable {
	
	@SerializedName("pagination")
	private Boolean pagination;
	@SerializedName("wkfProcess")
	private ArrayList<WorkflowProcessDto> wkfProcess;
	
	public ArrayList<WorkflowProcessDto> getWkfProcess() {
		// A null list yields a fresh empty ArrayList on each call, and it is not stored in the
		// field, so items added to it are lost; callers can still iterate without a null check.
		return (wkfProcess == null) ? new ArrayList<WorkflowProcessDto>() : wkfProcess;
	}
	
	public Boolean getPagination() {
		return pagination;
	}

	public void setPagination(Boolean pagination) {
		this.pagination = pagination;
	}
	
	public void setWkfProcess(ArrayList<WorkflowProcessDto> wkfProcess) {
		this.wkfProcess = wkfProcess;
	}	
}
