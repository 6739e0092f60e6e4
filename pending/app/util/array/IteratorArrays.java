/*
 * Collects an iterator into an array whose instance comes from the supplied function, after
 * rejecting counts of 2147483639 or more elements.
 */
package app.util.array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IteratorArrays {
  public static <T, R> R[] toArray(Iterator<? extends T> iterator, j3.c_2<R[]> intFunction) {
    List list = toList(iterator);
    int size = list.size();
    ArrayUtils.checkStreamSize((long) size);
    // copyOf pads the empty array to size nulls, and toArray then fills that exact-length array in
    // place.
    Object[] elements = list.toArray(ArrayUtils.copyOf(size, new Object[0]));
    R[] result = (R[]) ((Object[]) intFunction.apply(size));
    System.arraycopy(elements, 0, result, 0, size);
    return result;
  }

  public static <T> List<T> toList(Iterator<? extends T> iterator) {
    List<T> list = new ArrayList<>();
    while (iterator.hasNext()) {
      list.add(iterator.next());
    }
    return list;
  }
}
