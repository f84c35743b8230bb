package br.com.welrelia.fluiglib.core.exceptions;

/**
 * No installed application handles the intercepted link.
 */
public class ApplicationNotFoundException extends Exception {
}
