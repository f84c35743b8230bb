/*
 * Mutable holder pairing a url with int start and end values, accessed as package fields.
 */
package br.com.welrelia.engine;

class LinkSpec {
    String url;
    int start;
    int end;
}
