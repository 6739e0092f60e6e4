package app.saver

/**
 * Interface to provide saveable represantation of the given [Original] object.
 */
interface SaverConverter<Original, Saveable : Any> {

    /**
     * Restore the original object from its saved representation.
     */
    fun restore(value: Saveable): Original?

    /**
     * Save the original object into its saved representation.
     */
    fun SaverScope.save(value: Original): Saveable?
}
