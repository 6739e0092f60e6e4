/*
 * Draws the tooltip for the holder's current item, or nothing when the holder or its item is null.
 * The whole tooltip is faded by the holder's alpha, and the caller's content lambda is invoked
 * with the item's key. The item's placement decides the layout: Top and Bottom stack the content
 * and a 4 dp spacer in a column, while Start and End lay them out in a row.
 */
package com.zaldedex.module.common.coachmark.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.zaldedex.module.common.coachmark.tooltip.TooltipHolder
import com.zaldedex.module.common.coachmark.model.ToolTipPlacement

/**
 * @param state TooltipHolder instance
 * @param content tooltip container
 */
@Composable
fun Tooltip(
  state: TooltipHolder?,
  modifier: Modifier = Modifier,
  content: @Composable (Any?) -> Unit,
) {
  // Reading the item into a local once lets the null check below smart-cast it, which a property
  // read through state might not allow.
  val item = state?.item
  if (state != null && item != null) {
    Box(
      modifier = modifier.alpha(state.alpha),
      contentAlignment = Alignment.TopStart
    ) {
      when (item.toolTipPlacement) {
        ToolTipPlacement.Top -> {
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            // For Top, the 4 dp gap sits below the content; Bottom puts it above.
            content(item.key)
            Spacer(modifier = Modifier.height(4.dp))

          }
        }

        ToolTipPlacement.Bottom -> {
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            Spacer(modifier = Modifier.height(4.dp))
            content(item.key)
          }
        }

        ToolTipPlacement.Start -> {
          Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
          ) {
            // weight(1f, false) lets long content shrink to the width left after the spacer,
            // without stretching short content to fill the row.
            Box(
              modifier = Modifier.weight(1f, false),
              contentAlignment = Alignment.TopStart
            ) {
              content(item.key)
            }
            Spacer(modifier = Modifier.width(4.dp))

          }
        }

        ToolTipPlacement.End -> {
          Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
          ) {
            // For End, the gap comes before the content; Start puts it after.
            Spacer(modifier = Modifier.width(4.dp))
            Box(
              modifier = Modifier.weight(1f, false),
              contentAlignment = Alignment.TopStart
            ) {
              content(item.key)
            }

          }
        }
      }
    }
  }
}
