/*
 * Holds a JSON reply that carries "version" or "value"; getVersion prefers a non-empty version and
 * otherwise returns value.
 */
package br.com.welrelia.fluiglib.core.utils;

import com.google.gson.annotations.SerializedName;

public class VersionServiceReturn {
	
	@SerializedName("value")
	String value;
	
	@SerializedName("version")
	String version;
	
	public String getVersion(){
		return (this.version != null && !this.version.equals("")) ? this.version : this.value;
	}
	
	public void setVersion(String value){
		this.version = value;
	}
}
