/*
 * Publication draft that also carries an alias, a name, a file, an image-posting flag and a map of
 * users. Its implicit constructor runs the DraftPublication one, so a new instance reports
 * PUBLICATION from getType until setType is called.
 */
package br.com.welrelia.ws.object.draft;

import java.io.File;
import java.util.LinkedHashMap;

public class DraftPost extends DraftPublication {

	private static final long	serialVersionUID	= 8007357881160912146L;

	private String										alias;
	private File											file;
	private String										name;
	private boolean										permissionPostImage;

	/**
	 * LinkedHashMap keeps the users in insertion order when iterated.
	 */
	private LinkedHashMap<String, Object>	users;

	public String getAlias() {
		return alias;
	}

	public File getFile() {
		return file;
	}

	public String getName() {
		return name;
	}

	public LinkedHashMap<String, Object> getUsers() {
		return users;
	}

	public boolean isPermissionPostImage() {
		return permissionPostImage;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPermissionPostImage(boolean permissionPostImage) {
		this.permissionPostImage = permissionPostImage;
	}

	public void setUsers(LinkedHashMap<String, Object> users) {
		this.users = users;
	}

}
