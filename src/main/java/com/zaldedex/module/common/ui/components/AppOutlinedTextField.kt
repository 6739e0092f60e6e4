/*
 * Wraps Material 3's OutlinedTextField so form screens pass plain strings instead of composable
 * slots. Only the field itself takes the caller's modifier, and the loading flag takes priority
 * over any trailing icon the caller supplies.
 */
package com.zaldedex.module.common.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * The form's outlined text field: label, placeholder, an error line under it, and a small spinner
 * in place of the trailing icon while [isLoading].
 */
@Composable
fun AppOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    placeholder: String = "",
    supportingText: String = "",
    isError: Boolean = false,
    isLoading: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // An empty supportingText passes a null slot, so no line is drawn or reserved under the field.
    // While isLoading is true, the 16 dp spinner replaces trailingIcon entirely. When isLoading
    // turns false, the caller's icon returns, or no icon if none was given.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        supportingText = if (supportingText.isNotEmpty()) ({ Text(supportingText) }) else null,
        isError = isError,
        leadingIcon = leadingIcon,
        trailingIcon = if (isLoading) ({ CircularProgressIndicator(modifier = Modifier.size(16.dp)) }) else trailingIcon,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
    )
}
