/*
 * Plain Gson-mapped holder for a version response: the JSON keys latestversion, type and warn fill
 * the three fields through the no-argument constructor, and the getters return them unchanged,
 * null when a key was absent.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("all")
public class AppVersionReturn implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("latestversion")
	private String latestVersion;

	@SerializedName("type")
	private String type;

	/**
	 * Two-level map: for {"warn":{"a":{"b":"c"}}} Gson builds an outer map whose entry a holds an
	 * inner map from b to c.
	 */
	@SerializedName("warn")
	private HashMap<String, HashMap<String, String>> warn;

	public AppVersionReturn() {
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public String getType() {
		return type;
	}

	public HashMap<String, HashMap<String, String>> getWarn() {
		return warn;
	}

	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWarn(HashMap<String, HashMap<String, String>> warn) {
		this.warn = warn;
	}

}
