/*
 * Holds one theme-related resource ID as a compile-time constant.
 */
package res.attrs;

public final class ThemeResIds {
  public static final int THEME_RES_ID = 2130969109;
}
