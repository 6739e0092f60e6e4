/*
 * Extends the base text-field state with a suggestion-selection callback and a loading flag. Every
 * base parameter is overridden and passed straight on to the base constructor, so reads through
 * either type see the same values. The only default that differs is imeAction, which is Done here
 * and Next in the base.
 */
package textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * onSuggestionSelected receives a field key and the chosen suggestion key. isLoading is a plain
 * var, not Compose state, so changing it does not trigger recomposition by itself.
 */
class TextFieldState(
    override val labelStringRes: Int,
    override val placeholderStringRes: Int,
    override val value: MutableState<String>,
    override var hasInteracted: Boolean = false,
    override var isEnabled: Boolean = true,
    override val maxLength: Int? = null,
    override val focusRequester: FocusRequester = FocusRequester(),
    override val keyboardType: KeyboardType = KeyboardType.Text,
    override val imeAction: ImeAction = ImeAction.Done,
    override val validator: (String) -> Boolean,
    override val errorMessageStringRes: (String) -> Int,
    override val onValueChange: (String) -> Unit,
    val onSuggestionSelected: (fieldKey: Int, key: String) -> Unit,
) : BaseTextFieldState(
        labelStringRes = labelStringRes,
        placeholderStringRes = placeholderStringRes,
        value = value,
        hasInteracted = hasInteracted,
        isEnabled = isEnabled,
        maxLength = maxLength,
        focusRequester = focusRequester,
        keyboardType = keyboardType,
        imeAction = imeAction,
        validator = validator,
        errorMessageStringRes = errorMessageStringRes,
        onValueChange = onValueChange,
    ) {
    /** True while the field's suggestions are being fetched. */
    var isLoading: Boolean = false
}
