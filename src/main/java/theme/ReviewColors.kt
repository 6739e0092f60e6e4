package theme

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/** Colours of the reviews screen's selectors. */
val AccentIconColor: Color = ColorPalette.orange
val OutlineColor: Color = ColorPalette.lightGrey
val PrimaryTextColor: Color = ColorPalette.charcoal
