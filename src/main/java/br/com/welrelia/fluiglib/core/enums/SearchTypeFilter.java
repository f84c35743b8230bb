package br.com.welrelia.fluiglib.core.enums;

/**
 * Kinds of result of the general search; each name is sent as a "types" parameter.
 */
public enum SearchTypeFilter {
    /**
     * The names are sent as they are, so renaming one changes the request.
     */
    USER, COMMUNITY
}
