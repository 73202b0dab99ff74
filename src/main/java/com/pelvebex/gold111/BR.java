/*
 * Integer ids for bindable fields, numbered from zero upward.
 */
package com.pelvebex.gold111;

public class BR {
  public static final int _all = 0;
  public static final int progress = 1;
  public static final int title = 2;
}
