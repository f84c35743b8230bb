package br.com.welrelia.fluiglib.core.enums;

/**
 * Visibility of a new post; its name is sent as the "visibility" parameter.
 */
public enum PostVisibilityType {
    /**
     * The name itself is sent, so renaming PUBLIC changes the request.
     */
    PUBLIC
}
