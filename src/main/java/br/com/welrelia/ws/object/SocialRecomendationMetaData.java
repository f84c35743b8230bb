/*
 * Wraps a single recommendation text for Gson under the JSON key recommendationText; a payload
 * without that key leaves it null.
 */
package br.com.welrelia.ws.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialRecomendationMetaData  implements Serializable{

	private static final long serialVersionUID = 880590644300516518L;
	
	@SerializedName("recommendationText")
	private String recommendationText;

	public String getRecommendationText() {
		return recommendationText;
	}

	public void setRecommendationText(String recommendationText) {
		this.recommendationText = recommendationText;
	}

}
