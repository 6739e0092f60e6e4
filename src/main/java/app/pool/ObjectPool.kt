package app.pool

/**
 * A pool of objects that can be recycled to avoid memory allocation.
 *
 * @param <T> The type of the pooled objects.
 */
interface ObjectPool<T : Any> {

    /**
     * Borrows an instance from the pool, if it's not empty.
     *
     * @return A borrowed instance from the pool, or null if the pool was empty.
     */
    fun acquire(): T?

    /**
     * Returns an instance to the pool. If the pool is full, the instance
     * is ignored.
     *
     * @param instance The instance to release to the pool.
     * @return Whether the instance was put in the pool.
     */
    fun release(instance: T): Boolean
}
