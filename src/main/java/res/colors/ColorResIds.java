/*
 * Holds one color-related resource ID as a compile-time constant.
 */
package res.colors;

public final class ColorResIds {
  public static final int COLOR_RES_ID = 2130771969;
}
