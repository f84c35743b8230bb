/*
 * Holds an id, alias, name, numeric lastUpdate and SocialType for one entry, plus an isFavorite
 * flag that starts as true. Gson maps the annotated fields by their @SerializedName keys.
 */
package br.com.welrelia.ws.object;

import br.com.welrelia.enums.SocialType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialUserFavoriteReturn implements Serializable  {

	private static final long serialVersionUID = 1735001075822806070L;

	@SerializedName("alias")
	private String alias;
	
	@SerializedName("id")
	private Long id;
	
	private Boolean isFavorite = true;
	
	@SerializedName("lastUpdate")
	private Long lastUpdate;
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("socialType")
	private SocialType socialType; 

	public String getAlias() {
		return alias;
	}

	public Long getId() {
		return id;
	}
	
	public Boolean getIsFavorite() {		
		return isFavorite;
	}
	
	public Long getLastUpdate() {
		return lastUpdate;
	}

	public String getName() {
		return name;
	}

	public SocialType getSocialType() {
		return socialType;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public void setId(Long id) {
		this.id = id;
	}
	
	public void setIsFavorite(Boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
		
	public void setLastUpdate(Long lastUpdate){
		this.lastUpdate = lastUpdate;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setSocialType(SocialType socialType) {
		this.socialType = socialType;
	}
}
