/*
 * Contract for drawing one kind of component model in Compose. An implementation receives the
 * model, the dark-mode flag, the offer state and loading flag, and its position in its parent, and
 * reports user actions back through onIntent.
 */
package ui.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.model.ComponentModels
import offer.OfferState

internal interface ComponentRenderer<T : ComponentModels> {
    @Composable
    fun render(
        component: T,
        modifier: Modifier,
        isDarkModeEnabled: Boolean,
        offerState: OfferState,
        isLoading: Boolean,
        indexInParent: Int,
        onIntent: (LayoutIntent) -> Unit
    )
}
