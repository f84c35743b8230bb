/*
 * Holds the binding variable ids of this package; only _all, with id 0, exists.
 */
package br.com.welrelia;

public class BR {
  public static final int _all = 0;
}
