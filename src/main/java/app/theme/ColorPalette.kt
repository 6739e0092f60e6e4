/*
 * Gathers the app's named colours in one shared object, and the Typography defaults take their
 * text colours, charcoal and slate, from here.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {

    /**
     * Color's Long constructor reads each value as a packed ARGB word, with alpha in the top byte.
     */
    val orange: Color = Color(4293937692L)
    val red: Color = Color(4292098875L)
    val silver: Color = Color(4289835441L)
    val lightGrey: Color = Color(4292664540L)
    val charcoal: Color = Color(4280821800L)
    val grey: Color = Color(4284703590L)
    val paleGrey: Color = Color(4293257194L)
    val amber: Color = Color(4294690606L)
    val darkGrey: Color = Color(4282664004L)
    val green: Color = Color(4281238848L)
    val darkGreen: Color = Color(4280317746L)
    private val lime: Color = Color(4291753085L)
    val offWhite: Color = Color(4294440951L)
    val slate: Color = Color(4282009425L)
    val cream: Color = Color(4294374897L)
}
