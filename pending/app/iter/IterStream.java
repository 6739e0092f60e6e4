package app.iter;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.array.IteratorArrays;
import app.util.array.StreamParams;

import functions.ArrayFactory;
import functions.ElementAction;
import functions.ElementMapper;

import iterators.IterableAdapter;

import operators.MappingIterator;

/**
 * A sequential stream of elements backed by an iterator.
 */
public class IterStream<T> implements Closeable {

  /** Creates a stream over the given {@code iterable}. */
  public static <T> IterStream<T> of(Iterable<? extends T> iterable) {
    NullChecks.requireNonNull(iterable);
    return new IterStream<T>(iterable);
  }

  IterStream(StreamParams params, Iterator<? extends T> iterator) {
    this.iterator = iterator;
  }

  /**
   * Every terminal operation shares this iterator, so a stream can be traversed only once. Later
   * calls see an exhausted iterator.
   */
  private final Iterator<? extends T> iterator;

  private IterStream(Iterable<? extends T> iterable) {
    this(null, new IterableAdapter(iterable));
  }

  public void forEach(ElementAction<? super T> perform) {
    while (iterator.hasNext()) {
      T element = iterator.next();
      perform.accept(element);
    }
  }

  /**
   * Returns a stream whose elements are the result of applying {@code transform} to each element in
   * the source stream.
   */
  public <R> IterStream<R> map(ElementMapper<? super T, ? extends R> transform) {
    // The mapped stream reads the same iterator lazily, so consuming either stream advances the
    // other.
    return new IterStream<R>(null, new MappingIterator(iterator, transform));
  }

  /**
   * No resources are held, so closing does nothing.
   */
  @Override
  public void close() {}

  public <R> R[] toArray(ArrayFactory<R[]> arrayFactory) {
    return IteratorArrays.toArray(iterator, arrayFactory);
  }

  /**
   * Drains the remaining elements. An already consumed stream yields an empty list.
   */
  public List<T> toList() {
    List<T> result = new ArrayList<>();
    while (iterator.hasNext()) {
      result.add(iterator.next());
    }
    return result;
  }
}
