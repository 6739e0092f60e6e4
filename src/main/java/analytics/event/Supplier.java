/*
 * Single-method generic value supplier, usable as a lambda target.
 */
package analytics.event;

@FunctionalInterface
public interface Supplier<T> {
    T get();
}
