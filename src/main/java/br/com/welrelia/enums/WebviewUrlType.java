/*
 * Lists four web view URL kinds, including unsupported pages.
 */
package br.com.welrelia.enums;

public enum WebviewUrlType {

    HOME, ARTICLE, PAGE, PAGES_NOT_SUPPORT

}
