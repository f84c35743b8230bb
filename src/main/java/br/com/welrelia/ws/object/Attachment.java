/*
 * Describes one file for JSON exchange: its name, size, content bytes, path, icon, several flags
 * and, optionally, a nested Attachment of the same shape. Every field carries @Expose, so all of
 * them stay in the JSON even when Gson is built to skip fields without that mark. Getters and
 * setters pass values straight through with no checks, so any field may be null.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("all")
public class Attachment implements Serializable {

	/**
	 * Fixed stream version id; changing it makes previously serialized Attachment bytes fail to
	 * load with InvalidClassException.
	 */
	private static final long serialVersionUID = 4027498687285474686L;

	@Expose
	@SerializedName("attach")
	private Boolean attach;

	@Expose
	@SerializedName("descriptor")
	private Boolean descriptor;

	@Expose
	@SerializedName("editing")
	private Boolean editing;

	@Expose
	@SerializedName("fileName")
	private String fileName;

	/**
	 * Nested Attachment of the same type, which Gson maps recursively; it stays null when the key
	 * is missing.
	 */
	@Expose
	@SerializedName("fileSelected")
	private Attachment fileSelected;

	@Expose
	@SerializedName("fileSize")
	private Long fileSize;

	/**
	 * Gson writes a byte array as a JSON array of numbers, so bytes 1 and 2 become [1,2]; the
	 * getter returns this same array, so edits made through it change this object.
	 */
	@Expose
	@SerializedName("filecontent")
	private byte[] filecontent;

	@Expose
	@SerializedName("fullPatch")
	private String fullPatch;

	@Expose
	@SerializedName("iconPath")
	private String iconPath;

	@Expose
	@SerializedName("mobile")
	private Boolean mobile;

	@Expose
	@SerializedName("principal")
	private Boolean principal;

	public Attachment() {
	}

	public Boolean getAttach() {
		return attach;
	}

	public Boolean getDescriptor() {
		return descriptor;
	}

	public Boolean getEditing() {
		return editing;
	}

	public String getFileName() {
		return fileName;
	}

	public Attachment getFileSelected() {
		return fileSelected;
	}

	public Long getFileSize() {
		return fileSize;
	}

	public byte[] getFilecontent() {
		return filecontent;
	}

	public String getFullPatch() {
		return fullPatch;
	}

	public String getIconPath() {
		return iconPath;
	}

	public Boolean getMobile() {
		return mobile;
	}

	public Boolean getPrincipal() {
		return principal;
	}

	public void setAttach(Boolean attach) {
		this.attach = attach;
	}

	public void setDescriptor(Boolean descriptor) {
		this.descriptor = descriptor;
	}

	public void setEditing(Boolean editing) {
		this.editing = editing;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSelected(Attachment fileSelected) {
		this.fileSelected = fileSelected;
	}

	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFilecontent(byte[] filecontent) {
		this.filecontent = filecontent;
	}

	public void setFullPatch(String fullPatch) {
		this.fullPatch = fullPatch;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setMobile(Boolean mobile) {
		this.mobile = mobile;
	}

	public void setPrincipal(Boolean principal) {
		this.principal = principal;
	}

}
