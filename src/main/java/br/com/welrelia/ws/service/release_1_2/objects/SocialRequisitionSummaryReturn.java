/*
 * Gson maps a count and a NotificationType from the JSON keys count and type; if a key is absent,
 * count stays 0 and type stays null.
 */
package br.com.welrelia.ws.service.release_1_2.objects;

import br.com.welrelia.enums.NotificationType;

import com.google.gson.annotations.SerializedName;

public class SocialRequisitionSummaryReturn
{
	@SerializedName("count")
	private long count;
	@SerializedName("type")
	private NotificationType type;
	
	public long getCount() {
		return count;
	}
	
	public NotificationType getType() {
		return type;
	}
	
	public void setCount(long count) {
		this.count = count;
	}
	
	public void setType(NotificationType type) {
		this.type = type;
	}
}
