/*
 * Common base for offline entries, holding the send status, creation time, type, a synchronization
 * control value, an error message and a physical name. Subclasses set the type and override
 * getDatasets and the download getters, which return null here. Entries sort newest first by
 * creation time.
 */
package br.com.welrelia.ws.object.process_off;

import br.com.welrelia.enums.DownloadStats;
import br.com.welrelia.enums.ProcessOfflineType;
import br.com.welrelia.enums.SendProcessStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ProcessOfflineDefault implements Serializable, Comparable<ProcessOfflineDefault> {

	private static final long serialVersionUID = 4630931434332236944L;

	private SendProcessStatus status;

	private Date dateCreate;

	private ProcessOfflineType type;

	private Long synchronizationControl;

	private String errorMessage;

	private String namePhisical;

	/**
	 * New entries start unsent and stamped with the current time, which setDateCreate can later
	 * replace.
	 */
	public ProcessOfflineDefault() {
		status = SendProcessStatus.NOT_SENT;
		setDateCreate(new Date());
	}

	@Override
	public int compareTo(ProcessOfflineDefault pd) {
		// Compares the other entry's time to this one's, which reverses the natural order. With
		// this entry at 1000 ms and the other at 2000 ms the result is positive, so the newer
		// entry sorts first. A null date on either side throws NullPointerException.
		Long origemTimeMilli = this.getDateCreate().getTime();
		Long destinoTimeMilli = pd.getDateCreate().getTime();
		return destinoTimeMilli.compareTo(origemTimeMilli);
	}

	public ArrayList<String> getDatasets() {
		return null;
	}

	public Date getDateCreate() {
		return dateCreate;
	}

	public DownloadStats getDownloadStats() {
		return null;
	}

	public String getErrorDownload() {
		return null;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getNamePhisical() {
		return namePhisical;
	}

	public SendProcessStatus getStatus() {
		return status;
	}

	public Long getSynchronizationControl() {
		return synchronizationControl;
	}

	public ProcessOfflineType getType() {
		return type;
	}

	public void setDateCreate(Date dateCreate) {
		this.dateCreate = dateCreate;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setNamePhisical(String namePhisical) {
		this.namePhisical = namePhisical;
	}

	public void setStatus(SendProcessStatus status) {
		this.status = status;
	}

	public void setSynchronizationControl(Long synchronizationControl) {
		this.synchronizationControl = synchronizationControl;
	}

	public void setType(ProcessOfflineType type) {
		this.type = type;
	}

}
