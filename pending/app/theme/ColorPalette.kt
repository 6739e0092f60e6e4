package app.theme

import o0.v0_2

/**
 * Every colour goes through the same conversion, so all entries share one representation.
 * Typography reads charcoal and slate, so changing those restyles its text.
 */
object ColorPalette {

    val orange: Long = v0_2.d(4293937692L)
    val red: Long = v0_2.d(4292098875L)
    val silver: Long = v0_2.d(4289835441L)
    val lightGrey: Long = v0_2.d(4292664540L)
    val charcoal: Long = v0_2.d(4280821800L)
    val grey: Long = v0_2.d(4284703590L)
    val paleGrey: Long = v0_2.d(4293257194L)
    val amber: Long = v0_2.d(4294690606L)
    val darkGrey: Long = v0_2.d(4282664004L)
    val green: Long = v0_2.d(4281238848L)
    val darkGreen: Long = v0_2.d(4280317746L)
    private val lime: Long = v0_2.d(4291753085L)
    val offWhite: Long = v0_2.d(4294440951L)
    val slate: Long = v0_2.d(4282009425L)
    val cream: Long = v0_2.d(4294374897L)
}
