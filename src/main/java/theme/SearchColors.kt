package theme

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/** Colours of the search bar: dark text and back icon, grey hint, pale field, brand cursor. */
val SearchText: Color = ColorPalette.charcoal
val BackIconTint: Color = ColorPalette.charcoal
val SearchPlaceholder: Color = ColorPalette.grey
val SearchFieldBackground: Color = ColorPalette.paleGrey
val SearchCursor: Color = ColorPalette.orange
