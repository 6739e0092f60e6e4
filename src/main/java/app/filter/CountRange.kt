/*
 * Models count buckets as a closed set of data classes, each defaulting value to its label.
 */
package app.filter

sealed class CountRange(private val rawValue: String) {
    abstract val value: String

    /**
     * Equality compares value, so a caller who passes another label gets an unequal instance.
     */
    data class Between11And100(override val value: String = "11-100") : CountRange(value)

    data class Between1And10(override val value: String = "1-10") : CountRange(value)

    data class Between5And100(override val value: String = "5-100") : CountRange(value)

    data class GreaterThan100(override val value: String = ">100") : CountRange(value)

    data class GreaterThan10(override val value: String = ">10") : CountRange(value)

    data class LessThan5(override val value: String = "<5") : CountRange(value)

    data class Zero(override val value: String = "0") : CountRange(value)
}
