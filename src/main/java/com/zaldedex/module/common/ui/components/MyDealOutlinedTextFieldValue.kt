/*
 * Works like MyDealOutlinedTextField but holds a TextFieldValue, so the cursor and selection
 * survive recomposition and the caller can move them. A Column again gives the field and its red
 * error line one shared modifier.
 */
package com.zaldedex.module.common.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * MyDealOutlinedTextField over a TextFieldValue (text with its selection), with keyboard actions,
 * a trailing icon and the caller's interaction source. The error line shows only when
 * errorMessage is not empty.
 */
@Composable
fun MyDealOutlinedTextFieldValue(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String,
    errorMessage: String,
    modifier: Modifier = Modifier,
    placeHolder: String? = null,
    isError: Boolean = false,
    style: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    Column(modifier = modifier) {
        // The default interactionSource is remembered once per composition. A caller that passes
        // its own can collect focus and press events from it and react to them. maxLines defaults
        // to Int.MAX_VALUE, which leaves the field's height unbounded. A null placeHolder leaves
        // the placeholder slot empty.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            placeholder = placeHolder?.let { { Text(it) } },
            isError = isError,
            textStyle = style,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            interactionSource = interactionSource,
            trailingIcon = trailingIcon,
        )
        // isError and errorMessage work independently here too. Any non-empty message is drawn in
        // red 4 dp under the field, whatever isError says.
        if (errorMessage.isNotEmpty()) {
            Text(text = errorMessage, color = ColorPalette.red, modifier = Modifier.padding(top = 4.dp))
        }
    }
}
