package colors

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ButtonColorDefaults {
    /** A text button: no fill, so its orange label stands on the page. */
    @Composable
    fun buttonColorPrimary(): ButtonColors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
}
