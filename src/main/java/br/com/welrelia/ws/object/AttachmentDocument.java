/*
 * Gson-mapped description of a document file: where it can be downloaded, where it sits locally,
 * its name and two flags. Gson fills it through the empty constructor from the key named in each
 * annotation; absent keys leave null, and setters store values as given.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("all")
public class AttachmentDocument implements Serializable {

	/**
	 * Boolean wrapper, so it has three states: true, false, and null when the JSON omits
	 * attachment.
	 */
	@SerializedName("attachment")
	private Boolean attachment;

	@SerializedName("downloadURL")
	private String downloadURL;

	@SerializedName("fileName")
	private String fileName;

	@SerializedName("localPath")
	private String localPath;

	@SerializedName("principal")
	private Boolean principal;

	public AttachmentDocument() {
	}

	public Boolean getAttachment() {
		return attachment;
	}

	public String getDownloadURL() {
		return downloadURL;
	}

	public String getFileName() {
		return fileName;
	}

	public String getLocalPath() {
		return localPath;
	}

	public Boolean getPrincipal() {
		return principal;
	}

	public void setAttachment(Boolean attachment) {
		this.attachment = attachment;
	}

	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setPrincipal(Boolean principal) {
		this.principal = principal;
	}

}
