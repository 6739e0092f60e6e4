/*
 * Renders each autocomplete suggestion as a dropdown menu row in a column scope, sharing the text
 * field state and the expanded flag with the other autocomplete handlers. The suggestion that
 * matches the manual-entry string resource is drawn in grey, with its click-here part in orange.
 * Selecting a row writes the field value, reports the index and text to the state, then closes the
 * menu.
 */
package com.zaldedex.mydeal.features.shipping_address

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.zaldedex.mydeal.R
import textfield.TextFieldState
import app.theme.ColorPalette
import app.theme.TypographyProvider

internal class AutoCompleteMenuItems(
    private val suggestions: List<String>,
    private val state: TextFieldState,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.renderMenuItems() {
        suggestions.forEachIndexed { index, suggestion ->

            val isLastItem =
                suggestion == stringResource(
                    id = R.string.enter_address_manually,
                )

            val annotatedString =
                buildAnnotatedString {
                    append(suggestion)
                    if (isLastItem) {
                        // Highlights the tappable part of the manual-entry suggestion.
                        val clickHere =
                            stringResource(R.string.click_here)

                        // Example: if the click-here text is 10 characters long and starts at
                        // index 12, the orange span covers 12 up to 22.
                        val start =
                            suggestion.indexOf(
                                clickHere,
                            )

                        val end =
                            start +
                                clickHere.length

                        // indexOf returns -1 when the text is absent, and this check also skips a
                        // match at index 0, so in both cases the suggestion stays unstyled.
                        if (start >= 1 && start < end) {
                            addStyle(
                                style =
                                    SpanStyle(
                                        color = ColorPalette.orange,
                                    ),
                                start = start,
                                end = end,
                            )
                        }
                    }
                }

            DropdownMenuItem(
                text = {
                    Text(
                        text = annotatedString,
                        color =
                            if (!isLastItem) {
                                ColorPalette.charcoal
                            } else {
                                ColorPalette.grey
                            },
                        style = TypographyProvider.getTypography().body,
                    )
                },
                onClick = {
                    state.value.value =
                        if (!isLastItem) {
                            suggestion
                        } else {
                            ""
                        }
                    state.onSuggestionSelected(
                        index,
                        suggestion,
                    )
                    expanded.value = false
                },
            )
        }
    }
}
