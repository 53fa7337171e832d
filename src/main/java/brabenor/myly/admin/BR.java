/*
 * Data binding identifiers; only _all, set to 0, is declared.
 */
package brabenor.myly.admin;

public class BR {
  public static final int _all = 0;
}
