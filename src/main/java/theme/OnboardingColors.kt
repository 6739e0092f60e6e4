package theme

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/** Colours of the onboarding pages: charcoal titles, grey descriptions on white. */
val titleColor: Color = ColorPalette.charcoal

val descriptionColor: Color = ColorPalette.grey

val backgroundColor: Color = Color.White
