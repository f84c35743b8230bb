/*
 * Holds four text values read by Gson (alias, id, name and a last-update date), none of them
 * converted or defaulted.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

public class SocialLikerReturn {

	@SerializedName("alias")
	private String alias;
	private String id;
	@SerializedName("lastUpdateDate")
	private String lastUpdateDate;
	@SerializedName("name")
	private String name;
	
	public String getAlias() {
		return this.alias;
	}
	
	public String getId() {
		return this.id;
	}
	
	public String getLastUpdateDate() {
		return this.lastUpdateDate;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
