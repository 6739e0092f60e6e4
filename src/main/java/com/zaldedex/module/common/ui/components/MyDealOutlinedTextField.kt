/*
 * Stacks a Material 3 OutlinedTextField and a red error line in one Column. The caller's modifier
 * therefore sizes and places both together, not the field alone.
 */
package com.zaldedex.module.common.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * Outlined field with a label, an optional placeholder and an error line under it. The error
 * line shows only when errorMessage is not empty.
 */
@Composable
fun MyDealOutlinedTextField(
    value: String,
    label: String,
    errorMessage: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit = {},
) {
    Column(modifier = modifier) {
        // The field is controlled: value only comes from the caller. With the default no-op
        // onValueChange, typing never changes the shown text.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            placeholder = placeholder?.let { { Text(it) } },
            isError = isError,
            enabled = enabled,
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
        )
        // The error text depends only on errorMessage, not on isError. isError only colours the
        // field, so a message passed with isError false still shows in red below it.
        if (errorMessage.isNotEmpty()) {
            Text(text = errorMessage, color = ColorPalette.red, modifier = Modifier.padding(top = 4.dp))
        }
    }
}
