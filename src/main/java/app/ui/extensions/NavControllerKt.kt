package app.ui.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Function to safely navigate using [NavDirections] object
 * @param direction navigated to only when the current destination has its action
 */
fun NavController.navigateSafely(direction: NavDirections) {
    // A null current destination also skips navigation, without an error.
    val actionDestination = this.currentDestination
    if (actionDestination?.getAction(direction.actionId) != null) {
        this.navigate(direction)
    }
}
