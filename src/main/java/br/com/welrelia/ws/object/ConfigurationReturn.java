/*
 * Carries default layout and theme identifiers, an id and a server address, each mapped from a
 * JSON key of the same name, with only accessors and no behaviour.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and adding or
 * removing a field changes it.
 */
public class ConfigurationReturn implements Serializable {
	
	@SerializedName("defaultLayoutId")
	private String defaultLayoutId;
	
	@SerializedName("defaultThemeId")
	private String defaultThemeId;
	
	@SerializedName("id")
	private Long id;
	
	@SerializedName("serverURL")
	private String serverURL;
	
	public ConfigurationReturn() {
		super();
	}

	public String getDefaultLayoutId() {
		return defaultLayoutId;
	}

	public String getDefaultThemeId() {
		return defaultThemeId;
	}

	public Long getId() {
		return id;
	}

	public String getServerURL() {
		return serverURL;
	}

	public void setDefaultLayoutId(String defaultLayoutId) {
		this.defaultLayoutId = defaultLayoutId;
	}

	public void setDefaultThemeId(String defaultThemeId) {
		this.defaultThemeId = defaultThemeId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setServerURL(String serverURL) {
		this.serverURL = serverURL;
	}
}
