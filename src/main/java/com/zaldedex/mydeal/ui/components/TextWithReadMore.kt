/*
 * Renders body text limited to a number of lines, with a centred orange toggle below it that
 * expands the text and collapses it again. Two saveable states, both keyed by the text's hash,
 * record whether the toggle is shown and whether the text is expanded. Text layout decides whether
 * the toggle appears. When the last allowed line is ellipsized, the show flag is set and the next
 * recomposition adds the toggle. Clicking the toggle flips the expanded flag, which lifts the line
 * limit.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import app.theme.ColorPalette
import app.theme.TypographyProvider

@Composable
fun TextWithReadMore(
    text: String,
    maxLines: Int,
    tag: String = "id_",
    index: Int = 0
) {

    // This is the map key for both states. The saved state is not tied to the text, so after the
    // text changes the lookups miss and read as false until they are set again.
    val textId = text.hashCode()

    val showReadMoreButtonState = rememberSaveable { mutableStateOf(mapOf(textId to false)) }
    val expandedState = rememberSaveable { mutableStateOf(mapOf(textId to false)) }

    // For example, with maxLines 3 the collapsed text shows three lines, and the expanded text
    // shows every line.
    val maxLinesToShow = if (getExpandedState(expandedState)[textId] == true) Int.MAX_VALUE else maxLines

    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("${tag}message_$index"),
        onTextLayout = {
            // The read-more button is shown once the last allowed line gets ellipsized.
            if (it.lineCount > maxLines - 1) {
                if (it.isLineEllipsized(maxLines - 1)) {
                    setShowReadMoreState(showReadMoreButtonState, mapOf(textId to true))
                }
            }
        },
        maxLines = maxLinesToShow,
        overflow = TextOverflow.Ellipsis,
        style = TypographyProvider.getTypography().bodyMedium
    )

    Spacer(modifier = Modifier.height(2.dp))

    if (getShowReadMoreState(showReadMoreButtonState)[textId] == true) {
        Text(
            text =  when (getExpandedState(expandedState)[textId]) {
                true -> stringResource(R.string.default_message_carousel_view_less)
                else ->  stringResource(R.string.default_message_carousel_view_more)
            },
            color = ColorPalette.orange,
            textAlign = TextAlign.Center,
            style = TypographyProvider.getTypography().labelLarge,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // A missing entry counts as collapsed, so the first click expands the text.
                    val expandState = getExpandedState(expandedState)[textId] ?: false
                    setExpandedState(expandedState, mapOf(textId to !expandState))
                }
                .testTag("${tag}read_more_$index")
        )
    }
}

/**
 * These helpers use MutableState destructuring. component1 reads the current value, and component2
 * is its setter function.
 */
private fun getShowReadMoreState(state: MutableState<Map<Int, Boolean>>): Map<Int, Boolean> {
    return state.component1()
}

private fun setShowReadMoreState(state: MutableState<Map<Int, Boolean>>, value: Map<Int, Boolean>) {
    state.component2()(value)
}

private fun getExpandedState(state: MutableState<Map<Int, Boolean>>): Map<Int, Boolean> {
    return state.component1()
}

private fun setExpandedState(state: MutableState<Map<Int, Boolean>>, value: Map<Int, Boolean>) {
    state.component2()(value)
}
