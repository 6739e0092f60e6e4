package ui.model

/**
 * Size model for a space.
 * @property value The allocation size or weight of this space
 */
sealed class Size(val value: Float) {
    companion object {
        /**
         * ZERO is an Int while value is a Float, so comparing them needs a conversion.
         */
        const val ZERO = 0
    }

    /**
     * Fixed size model.
     * @param value The size of this space
     */
    class Fixed(value: Float) : Size(value)

    /**
     * Weighted size model.
     * @param value The weight of this space
     */
    class Weighted(value: Float) : Size(value)
}
