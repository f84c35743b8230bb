package br.com.welrelia.fluiglib.core.enums;

/**
 * Where a document's HTML dependencies are cached: default place, per attachment, or globally.
 */
public enum HtmlDependencyType {
    /**
     * NONE means the default place, not that nothing is cached.
     */
    NONE, ATTACHMENT, GLOBAL
}
