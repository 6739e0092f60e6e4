/*
 * Holds one string resource ID as a compile-time constant.
 */
package res.attrs;

public final class StringResIds {
  public static final int STRING_RES_ID = 2132018356;
}
