/*
 * Defines the listing screen's colours and its title and label text styles, and shares the text
 * styles through a composition local.
 */
package designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.common.ui.theme.headingFontFamily

/** Colours the listing screen names. */
val AccentBlue = Color(0xFF1565C0)
val LightGray = Color(0xFFF2F2F2)
val PrimaryIconColor = ColorPalette.charcoal
val TooltipIconColor = Color(0xFF1565C0)

/** The listing screen's two text styles: the listing title and its labels. */
data class TypeScheme(val titleText: TextStyle, val labelText: TextStyle)

/**
 * staticCompositionLocalOf hands this default TypeScheme to any composable that reads it without a
 * provider. Changing a provided value recomposes everything below the provider, not just the
 * readers.
 */
val AppTypeScheme = staticCompositionLocalOf {
    TypeScheme(
        titleText = TextStyle(fontFamily = headingFontFamily, fontWeight = FontWeight.Bold, fontSize = 17.sp),
        labelText = TextStyle(fontFamily = appFontFamily, fontSize = 14.sp)
    )
}
