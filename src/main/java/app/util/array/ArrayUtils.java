package app.util.array;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class ArrayUtils {
  /**
   * Sizes from 2147483639 up are rejected; a negative size passes this check.
   */
  static void checkStreamSize(long size) {
    // Integer.MAX_VALUE - 8, the largest array length that is safe to allocate
    if (size >= 2147483639) {
      throw new IllegalArgumentException("Stream size exceeds max array size");
    }
  }

  @SafeVarargs
  public static <E> E[] copyOf(int length, E... array) {
    try {
      return Arrays.copyOf(array, length);
    } catch (NoSuchMethodError e) {
      // Falls back to a reflective copy where Arrays.copyOf is unavailable
      return copyOfReflective(array, length);
    }
  }

  /**
   * The copy has the source array's runtime component type. Extra slots are null when length is
   * larger, and trailing elements are dropped when it is smaller.
   */
  public static <E> E[] copyOfReflective(E[] array, int length) {
    E[] copy = (E[]) ((Object[]) Array.newInstance(array.getClass().getComponentType(), length));
    System.arraycopy(array, 0, copy, 0, Math.min(length, array.length));
    return copy;
  }
}
