package br.com.welrelia.fluiglib.core.exceptions;

/**
 * Reading or writing the local cache failed.
 */
public class CacheException extends Exception {

    /**
     * With a null message ParentBaseFragment shows its generic connection error.
     */
    public CacheException(String message) {
        super(message);
    }
}
