package app.filter

/**
 * Each subclass holds its rating as text, "0" to "5" in half steps. A caller may pass any other
 * value, and equality then compares that text.
 */
sealed class Rating(open val value: String) {


    data class One(override val value: String = "1") : Rating(value)
    data class OnePoint5(override val value: String = "1.5") : Rating(value)

    data class Two(override val value: String = "2") : Rating(value)
    data class TwoPoint5(override val value: String = "2.5") : Rating(value)

    data class Three(override val value: String = "3") : Rating(value)
    data class ThreePoint5(override val value: String = "3.5") : Rating(value)

    data class Four(override val value: String = "4") : Rating(value)
    data class FourPoint5(override val value: String = "4.5") : Rating(value)
    data class Five(override val value: String = "5") : Rating(value)


    data class Zero(override val value: String = "0") : Rating(value)
    data class ZeroPoint5(override val value: String = "0.5") : Rating(value)
}
