/*
 * Represents a task node in a tree. Each instance holds its own id, type, state, description and
 * icon strings, and children holds nested instances of the same class, which Gson fills
 * recursively from the children JSON array.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskVODto implements Serializable {
	
	private static final long serialVersionUID = -6899653073792094807L;

	/**
	 * Null when the key is absent, and shared by reference through the getter and setter. Gson
	 * recurses into each element with no cycle detection.
	 */
	@SerializedName("children")
	private TaskVODto[] children;

	@SerializedName("description")
	private String description;

	@SerializedName("iconPath")
	private String iconPath;

	@SerializedName("iconset")
	private String iconset;

	@SerializedName("state")
	private String state;

	@SerializedName("taskId")
	private String taskId;

	@SerializedName("type")
	private String type;

	public TaskVODto() {
		super();
	}

	public TaskVODto[] getChildren() {
		return children;
	}

	public String getDescription() {
		return description;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getIconset() {
		return iconset;
	}

	public String getState() {
		return state;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getType() {
		return type;
	}

	public void setChildren(TaskVODto[] children) {
		this.children = children;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setIconset(String iconset) {
		this.iconset = iconset;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setType(String type) {
		this.type = type;
	}

}
