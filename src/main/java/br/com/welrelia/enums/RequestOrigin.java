/*
 * Tags each request list origin with an initialized flag. Only START_REQUESTS is false; every
 * other origin returns true from isInitialized.
 */
package br.com.welrelia.enums;

public enum RequestOrigin {
    START_REQUESTS(false), PENDING_REQUESTS(true), MY_REQUESTS(true), POOL_GROUP_REQUESTS(true), POOL_ROLE_REQUESTS(true), REQUEST_NOT_SYNCHORONIZED(true), PROCESS_BASE_WITH_ERRORS(true), TASKS_UNDER_MY_MANAGEMENT(true);

    private boolean isInitialized;

    private RequestOrigin(boolean initialized){
        isInitialized = initialized;
    }

    public boolean isInitialized() {
        return isInitialized;
    }
}
