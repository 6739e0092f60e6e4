/*
 * Groups attribute ID arrays, named by their lengths, with index constants that pick a position
 * within such an array. The arrays are final references, but their elements can still be changed
 * at runtime, and every reader would see the change.
 */
package res.attrs;

public final class StyleableIds {
  public static final int[] ATTRS_FIVE = {
    16843173,
    16843551,
    16844359,
    2130968633,
    2130969411
  };

  public static final int[] ATTRS_SEVEN = {
    16842931,
    2130969428,
    2130969429,
    2130969430,
    2130969482,
    2130969496,
    2130969497
  };

  public static final int[] ATTRS_SEVEN_SECOND = {
    2130969300,
    2130969301,
    2130969302,
    2130969303,
    2130969304,
    2130969305,
    2130969306
  };

  public static final int[] ATTRS_TWO = {
    16843173,
    16844052
  };

  public static final int[] FIRST_EMPTY_ATTRS = {
  };

  public static final int[] SECOND_EMPTY_ATTRS = {
  };

  public static final int[] THIRD_EMPTY_ATTRS = {
  };

  /**
   * INDEX_0 to INDEX_6 fit the seven-entry arrays; the five- and two-entry arrays accept only up
   * to INDEX_4 and INDEX_1.
   */
  public static final int INDEX_0 = 0;

  public static final int INDEX_1 = 1;

  public static final int INDEX_2 = 2;

  public static final int INDEX_3 = 3;

  public static final int INDEX_36 = 36;

  public static final int INDEX_37 = 37;

  public static final int INDEX_4 = 4;

  public static final int INDEX_5 = 5;

  public static final int INDEX_6 = 6;
}
