/*
 * Holds the setup and observable value shared by Compose text fields: string resource ids, focus
 * and keyboard options, and callbacks for validation, error text and edits.
 */
package textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * Every property is open so subclasses can override it. Writes to value, a MutableState, trigger
 * recomposition, but hasInteracted and isEnabled are plain vars.
 */
open class BaseTextFieldState(
    open val labelStringRes: Int,
    open val placeholderStringRes: Int,
    open val value: MutableState<String>,
    open var hasInteracted: Boolean = false,
    open var isEnabled: Boolean = true,
    open val maxLength: Int? = null,
    open val focusRequester: FocusRequester = FocusRequester(),
    open val keyboardType: KeyboardType = KeyboardType.Text,
    open val imeAction: ImeAction = ImeAction.Next,
    open val validator: (String) -> Boolean,
    open val errorMessageStringRes: (String) -> Int,
    open val onValueChange: (String) -> Unit,
)
