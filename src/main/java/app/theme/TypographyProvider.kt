/*
 * Hands composables the Typography that LocalTypography currently supplies, so it can only be read
 * during composition.
 */
package app.theme

import androidx.compose.runtime.Composable
import com.zaldedex.module.common.ui.theme.LocalTypography

object TypographyProvider {

    @Composable
    fun getTypography(): Typography {
        return LocalTypography.current
    }
}
