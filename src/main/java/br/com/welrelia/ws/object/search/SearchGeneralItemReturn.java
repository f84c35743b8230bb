/*
 * Wraps one search hit, whose JSON fields object Gson binds into SearchGeneralFieldReturn; a hit
 * without that object leaves fields null.
 */
package br.com.welrelia.ws.object.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchGeneralItemReturn implements Serializable {

	@SerializedName("fields")
	private SearchGeneralFieldReturn fields;

	public SearchGeneralFieldReturn getFields() {
		return fields;
	}

	public void setFields(SearchGeneralFieldReturn fields) {
		this.fields = fields;
	}
}
