package br.com.welrelia.fluiglib.core.enums;

/**
 * Cache policy of a request: cache whenever present, cache within its time, or always the server.
 */
public enum MethodType {
    /**
     * CACHE_NO never reads the cache, whatever is stored.
     */
    CACHE_YES, CACHE_TIME, CACHE_NO
}
