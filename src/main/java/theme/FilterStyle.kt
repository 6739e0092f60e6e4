/*
 * Names the sort-and-filter drawer's colours by role, each an alias of a ColorPalette colour, and
 * holds its text styles in AppStyle.typography. The header style uses headingFontFamily and the
 * others use appFontFamily.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.common.ui.theme.headingFontFamily

/** Colours of the sort-and-filter drawer. */
val HighlightColor: Color = ColorPalette.orange
val NeutralColor: Color = ColorPalette.charcoal
val SecondaryTextColor: Color = ColorPalette.grey
val StarColor: Color = ColorPalette.amber
val UnselectedRadioColor: Color = ColorPalette.silver
val FieldBackgroundColor: Color = ColorPalette.paleGrey
val FieldBorderColor: Color = ColorPalette.lightGrey

/** Text styles of the sort-and-filter drawer. */
object AppStyle {
    /**
     * A single Typography, built when AppStyle is first used and shared by every reader.
     */
    val typography = Typography()

    class Typography {
        // Header and button text are both bold 16sp but differ in font family.
        val headerText = TextStyle(fontFamily = headingFontFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)
        // subtitleText and bodyText hold equal values, yet they are separate fields: changing one
        // leaves the other as it is.
        val subtitleText = TextStyle(fontFamily = appFontFamily, fontSize = 14.sp)
        val actionText = TextStyle(fontFamily = appFontFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp)
        val bodyText = TextStyle(fontFamily = appFontFamily, fontSize = 14.sp)
        val buttonText = TextStyle(fontFamily = appFontFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    }
}
