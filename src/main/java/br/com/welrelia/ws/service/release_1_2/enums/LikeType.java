/*
 * Like states; getDefault returns DONT_LIKE rather than UNKNOWN.
 */
package br.com.welrelia.ws.service.release_1_2.enums;

public enum LikeType {
	DONT_LIKE,
	LIKE,
	UNKNOWN;
	
	public static LikeType getDefault() {
		return LikeType.DONT_LIKE;
	}
}
