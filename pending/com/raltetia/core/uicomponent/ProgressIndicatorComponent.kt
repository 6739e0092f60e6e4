/*
 * Draws a paged progress row in Compose. ProgressIndicatorComponent works out how many pages the
 * offers fill, builds one label per page and lays out a LazyRow of slots, each drawn by
 * IndicatorItemComponent. The current page, taken from componentState.currentOffer, picks the item
 * model for each slot, so earlier, current and later slots can look different. Both functions
 * clamp the incoming layout index to the last available layout before reading per-layout modifiers
 * and alignments.
 */
package com.raltetia.core.uicomponent

import model.ComponentState
import model.ItemLayoutData
import model.ProgressIndicatorItemUiModel
import model.ProgressIndicatorUiModel
import model.PseudoState
import model.pageSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.BindStateUiModel
import com.raltetia.core.uimodel.BindValue
import kotlin.math.ceil

/**
 * Draws one slot as a Box with the slot's layout modifier and alignment. It holds a TextComponent
 * only when the label at index is non-empty. Every variant of that text item is rewritten to show
 * the label as a literal.
 */
@Composable
private fun IndicatorItemComponent(
    itemUiModel: ProgressIndicatorItemUiModel,
    items: List<String>,
    index: Int,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    layoutIndex: Int,
    modifier: Modifier = Modifier,
) {
    // Clamps to the last layout: with 3 layouts, layoutIndex 5 becomes 2. Null or empty layouts
    // give 0.
    var safeIndex = layoutIndex
    if (layoutIndex > (itemUiModel.layouts?.size ?: 0) - 1) {
        safeIndex = if (itemUiModel.layouts.isNullOrEmpty()) 0 else (itemUiModel.layouts?.size ?: 0) - 1
    }
    val itemLayoutModifier =
        itemUiModel.layouts?.getOrNull(safeIndex)?.value?.modifier
            ?: Modifier
    Box(
        modifier =
            modifier
                .then(itemLayoutModifier)
                .semantics(mergeDescendants = true) {},
        contentAlignment = itemUiModel.alignments[safeIndex].value,
    ) {
        // An empty label leaves the Box with no text inside.
        if (items[index].isNotEmpty()) {
            TextComponent(
                itemUiModel.textItem.copy(
                    variants =
                        itemUiModel.textItem.variants.map {
                            it.copy(value = it.value.copy(text = BindValue.Literal(items[index])))
                        },
                    // The text takes no layout of its own inside the indicator item
                    layouts =
                        itemUiModel.layouts?.map {
                            it.copy(value = ItemLayoutData(null, Modifier, null, null, false))
                        },
                ),
                layoutIndex,
                componentState,
                PseudoState(),
                onEventSent,
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProgressIndicatorComponent(
    uiModel: ProgressIndicatorUiModel,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    index: Int,
    modifier: Modifier = Modifier,
) {
    var safeIndex = index
    // count is the page count: 10 total offers with page size 3 gives ceil(3.33) = 4.
    val pageSize = pageSize(index, componentState.pages)
    val count =
        ceil(componentState.totalOffers / pageSize.toDouble()).toInt()
    // Uses the same clamping as IndicatorItemComponent, here against the indicator's own layouts.
    if (index > (uiModel.layouts?.size ?: 0) - 1) {
        safeIndex = if (uiModel.layouts.isNullOrEmpty()) 0 else (uiModel.layouts?.size ?: 0) - 1
    }

    // Builds one label per page, either the literal value repeated count times or "1" to "count"
    // for OFFER_POSITION. An Empty binding returns before anything is drawn.
    val text =
        when (val bindValue = uiModel.bindValue) {
            is BindValue.Literal -> MutableList(count) { bindValue.value }
            is BindValue.State ->
                when (bindValue.state) {
                    BindStateUiModel.OFFER_POSITION -> (1..count).map { it.toString() }
                }
            is BindValue.Empty -> return
        }

    // Shown only once the current page has reached the indicator's start position
    if (ceil(componentState.currentOffer / pageSize.toDouble()) + 1 >= uiModel.count) {
        val indicatorItemLayoutModifier =
            uiModel.layouts?.getOrNull(safeIndex)?.value?.modifier
                ?: Modifier
        LazyRow(
            modifier =
                modifier
                    .then(indicatorItemLayoutModifier)
                    .semantics(mergeDescendants = true) {}
                    .clearAndSetSemantics {
                        // A hidden indicator is removed from accessibility. Otherwise it reads the
                        // current page and the page count: currentOffer 4 with page size 3 gives
                        // ceil(4/3) + 1 = 3, so "Offer 3 of 4".
                        if (uiModel.isHidden) {
                            invisibleToUser()
                        } else {
                            contentDescription =
                                String.format(
                                    "Offer %d of %d",
                                    ceil(componentState.currentOffer / pageSize.toDouble()).toInt() + 1,
                                    count,
                                )
                        }
                    },
            horizontalArrangement = uiModel.arrangements[safeIndex].value as Arrangement.Horizontal,
            verticalAlignment = uiModel.verticalAlignments[safeIndex].value as Alignment.Vertical,
        ) {
            // Slots before uiModel.count - 1 are skipped, so the row has count - (uiModel.count -
            // 1) slots. With count 4 and uiModel.count 2, that is 3 slots with realIndex 1 to 3.
            items(
                count - (uiModel.count - 1),
            ) {
                val realIndex = it + (uiModel.count - 1)
                // With currentOffer 4 and page size 3, the current page is 2. realIndex 1 takes
                // activeItem, 2 takes lastItem and 3 takes defaultItem, each falling back as
                // written.
                val items =
                    if (realIndex < ceil(componentState.currentOffer / pageSize.toDouble())) {
                        uiModel.activeItem ?: uiModel.defaultItem
                    } else {
                        if (realIndex == ceil(
                                componentState.currentOffer / pageSize.toDouble(),
                            ).toInt()
                        ) {
                            uiModel.lastItem
                                ?: uiModel.activeItem
                                ?: uiModel.defaultItem
                        } else {
                            uiModel.defaultItem
                        }
                    }
                // The unclamped index is passed on, and IndicatorItemComponent clamps it against
                // the item's own layouts.
                IndicatorItemComponent(
                    itemUiModel = items,
                    items = text,
                    index = realIndex,
                    componentState = componentState,
                    onEventSent = onEventSent,
                    layoutIndex = index,
                )
            }
        }
    }
}
