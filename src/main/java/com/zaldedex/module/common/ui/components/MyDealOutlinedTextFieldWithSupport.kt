/*
 * Passes its values to Material 3's OutlinedTextField, with the caller's modifier on the field
 * itself. The supporting slot takes any composable, so callers can put links or styled error text
 * under the field.
 */
package com.zaldedex.module.common.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import textfield.WidthValue

/**
 * Outlined text field with a label, a placeholder and a supporting line under it (errors, links).
 */
@Composable
fun MyDealOutlinedTextFieldWithSupport(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    placeholder: String = "",
    isError: Boolean = false,
    supportingText: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    widthValue: WidthValue = WidthValue.Default,
) {
    // A null supportingText or trailingIcon leaves that slot empty. The label and placeholder
    // slots always hold a Text, even when their string is empty.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        isError = isError,
        supportingText = supportingText,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
    )
}
