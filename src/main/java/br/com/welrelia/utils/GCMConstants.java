package br.com.welrelia.utils;

/**
 * Constants used on GCM application
 */
public final class GCMConstants {

	/**
	 * Name of the push preferences file.
	 */
	public static final String PUSH_PREFERENCE = "PushPreferences";

	/**
	 * SharedPreferences keys stored inside the PUSH_PREFERENCE file.
	 */
	public static final String PUSH_REG_ID = "pushRegistrationId";

	public static final String APP_VERSION = "appVersion";

	public static final String FIRST_TAKE_OFF = "firstTakeOff";

	public static final String CHANGED_PUSH_REG_ID = "changedPushRegistrationId";

	/**
	 * Not instantiable.
	 */
	private GCMConstants() {
		// Throws so that even reflective instantiation fails.
		throw new UnsupportedOperationException();
	}
}
