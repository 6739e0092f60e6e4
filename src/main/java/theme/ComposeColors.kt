package theme

import androidx.compose.ui.graphics.Color

/** Compose colours the deal card names, as in res/values/colors.xml. */
object ComposeColors {
    val white = Color(0xFFFFFFFF)
    val divider = Color(0xFFE0E0E0)
    val holoRedLight = Color(0xFFFF4444)
}
