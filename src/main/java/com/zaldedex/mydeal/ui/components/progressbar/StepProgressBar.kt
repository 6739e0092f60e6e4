/*
 * Draws a horizontal row of count small rounded bars that show progress through steps.
 * StepsProgressBar sets each bar's state by comparing its index with current. Step turns that
 * state into a colour: current and completed bars are orange and the rest light grey, so the bar
 * appears filled up to and including current.
 */
package com.zaldedex.mydeal.ui.components.progressbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

@Composable
fun Step(
        modifier: Modifier = Modifier,
        isCurrent: Boolean,
        isCompleted: Boolean
) {
    // Current and completed bars look the same, so the two flags are only told apart by which one
    // is set.
    val backgroundColor =
            if (isCurrent || isCompleted) ColorPalette.orange else ColorPalette.lightGrey

    Box(
            modifier
                    .width(46.dp)
                    .height(6.dp)
                    .background(
                            color = backgroundColor,
                            shape = RoundedCornerShape(9.dp)
                    )
    )
}

@Composable
fun StepsProgressBar(
        modifier: Modifier = Modifier,
        count: Int,
        current: Int
) {

    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        // With count 4 and current 2, bars 0 and 1 are completed, bar 2 is current and bar 3 is
        // grey. A current of count or more turns every bar orange, a negative current leaves all
        // grey, and count 0 draws nothing.
        for (index in 0 until count) {
            Step(
                    modifier = Modifier
                            .wrapContentSize()
                            .testTag("id_progressbar_index_$index"),
                    isCurrent = index == current,
                    isCompleted = index < current
            )
        }
    }
}
