/*
 * Provides two small layout wrappers for horizontal lists. The first passes its scroll state,
 * padding, arrangement, alignment and item-building block unchanged to a LazyRow. The second
 * stacks an optional header above any slider content in a column.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MyDealSlider(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: LazyListScope.() -> Unit,
) {
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = content,
    )
}

/**
 * The above slot defaults to an empty composable, so without a header the column holds only the
 * slider. When a header is given, it is always placed before the slider.
 */
@Composable
fun MyDealSliderScaffold(
    slider: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    above: @Composable () -> Unit = {},
) {
    Column(
        modifier = modifier,
    ) {
        above()
        slider()
    }
}
