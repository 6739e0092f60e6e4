package store

/**
 * Represents a collection of [T]s.
 */
interface ObjectStore<T> {
    /**
     * Adds an object to the store.
     *
     * @param obj The object to be added.
     */
    fun add(obj: T);

    /**
     * Gives the index of an object in a store.
     *
     * @param obj The object to be looked for.
     * @return The index of the object in the store, or -1 if it doesn't exist.
     */
    fun indexOf(obj: T): Long;

    /**
     * Adds an object to the store if it doesn't already exist
     *
     * @param obj The object to be added.
     */
    fun addIfAbsent(obj: T) {
        // Only exactly -1 counts as absent; any other negative index still skips the add.
        if (indexOf(obj) == -1L) {
            add(obj);
        }
    }
}
