package app.pool

/**
 * A simple pool of objects that can be recycled to avoid memory allocation.
 *
 * @param <T> The type of the pooled objects.
 */
open class SimpleObjectPool<T : Any> : ObjectPool<T> {

    /**
     * Creates a new pool.
     *
     * @param maxPoolSize The maximum size of the pool.
     */
    constructor(maxPoolSize: Int) {
        // A zero-size pool could never hold an instance, so it is rejected up front.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any>(maxPoolSize)
    }

    /** The pooled instances.  */
    private val pool: Array<Any?>

    /** The count of the pooled instances.  */
    private var size: Int = 0

    /**
     * Checks whether instance is already pooled.
     *
     * @param instance The pooled instance.
     * @return Whether the instance is already pooled.
     */
    private fun isInPool(instance: T): Boolean {
        // Identity check, not equals, so two distinct but equal instances may both be pooled.
        return (0 until size).any { pool[it] === instance }
    }

    /**
     * Borrows an instance from the pool, if it's not empty.
     *
     * @return A borrowed instance from the pool, or null if the pool was empty.
     */
    override fun acquire(): T? {
        var currentSize = size
        if (currentSize > 0) {
            // Last in, first out: the most recently released instance is handed out first.
            val index = currentSize - 1
            val instance = pool[index]
            // Clears the slot so the pool keeps no reference to a borrowed instance.
            pool[index] = null
            size--
            return instance as T
        }

        return null
    }

    /**
     * Returns an instance to the pool. If the pool is full, the instance
     * is ignored.
     *
     * @param instance The instance to release to the pool.
     * @return Whether the instance was put in the pool.
     */
    override fun release(instance: T): Boolean {
        // Releasing the same instance twice throws, since it could otherwise be acquired twice.
        check(!isInPool(instance)) { "Already in the pool!" }
        var currentSize = size
        if (currentSize < pool.size) {
            pool[currentSize] = instance
            size++
            return true
        }

        // When the pool is full, the instance is dropped and the caller gets false.
        return false
    }
}
