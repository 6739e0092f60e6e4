/*
 * Holds one text-related resource ID as a compile-time constant.
 */
package res.text;

public final class TextResIds {
  public static final int TEXT_RES_ID = 2131951673;
}
