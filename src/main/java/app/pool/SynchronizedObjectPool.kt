package app.pool

/**
 * A synchronized pool of objects that can be recycled to avoid memory allocation.
 *
 * @param <T> The type of the pooled objects.
 */
open class SynchronizedObjectPool<T : Any>(maxPoolSize: Int) : SimpleObjectPool<T>(maxPoolSize) {
    /**
     * A private lock means outside code locking on the pool object does not contend here.
     */
    private val lock = Object()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
