package app.saver

/** This scope is provided as a receiver scope to [SaverConverter.save] function. */
interface SaverScope {

    /**
     * Returns if the given [value] can be saved.
     */
    fun canBeSaved(value: Any): Boolean
}
