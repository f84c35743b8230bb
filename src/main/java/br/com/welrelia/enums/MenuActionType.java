/*
 * Lists menu destinations, from home and documents to favorites, plus NOTHING.
 */
package br.com.welrelia.enums;

public enum MenuActionType {
    HOME, START, COMMUNITIES, DOCUMENTS, PROCESSES, SOCIAL, CONTACTS, DRAFTS, CONFIGURATIONS, PAGES, PAGES_NOT_SUPPORTED, SUBSTITUTES, FAVORITES, NOTHING;
}
