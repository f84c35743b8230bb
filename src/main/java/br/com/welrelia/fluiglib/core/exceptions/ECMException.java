package br.com.welrelia.fluiglib.core.exceptions;

/**
 * The document server refused a request.
 */
public class ECMException extends Exception {
}
