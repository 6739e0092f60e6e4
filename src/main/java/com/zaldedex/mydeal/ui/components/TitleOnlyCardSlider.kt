/*
 * Shows a titled, horizontally scrolling row of title-only cards, one per subcategory, and reports
 * each card click as that subcategory's NavLink. The column is measured with its width constraints
 * widened or narrowed by titleOffset, and the title and row share horizontalPadding so they start
 * at the same edge.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.category.models.SubCategory
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.common.ui.theme.AppTheme
import androidx.compose.ui.unit.offset

/**
 * A [LazyRow] style slider showing [TitleOnlyCardItem].
 *
 * @param modifier custom Modifier.
 * @param itemSpacing horizontal spacing between each item
 * @param horizontalPadding padding on the start and end slider list. This will also be mirrored for contentPadding.
 * @param title text title
 * */
@Composable
fun TitleOnlyCardSlider(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 12.dp,
    itemSpacing: Dp = 12.dp,
    titleOffset: Dp = 0.dp,
    title: String,
    subCategories: List<SubCategory> = emptyList(),
    onItemClick: (NavLink) -> Unit
) {
    // Constraints.offset adds titleOffset to both min and max width, clamped at zero. For example,
    // a 360px max width with a 24px offset measures the column at up to 384px, and a negative
    // offset narrows it.
    Column(
        modifier = modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints.offset(horizontal = titleOffset.roundToPx()))

            // The layout reports the measured size even when it falls outside the incoming
            // constraints.
            layout(placeable.width, placeable.height) {
                // placeRelative mirrors the position in right-to-left layouts.
                placeable.placeRelative(0, 0)
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Using the same horizontalPadding as the row's contentPadding lines the title up with the
        // first card.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = horizontalPadding),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Padding is applied as contentPadding, so cards scroll through the padded edges instead
        // of being clipped inside them.
        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            // With the default empty list, only the title and an empty row are shown.
            items(subCategories) {
                TitleOnlyCardItem(
                    modifier = Modifier.clickable {
                        // Here it is the SubCategory of this card.
                        onItemClick.invoke(it.navLink)
                    },
                    title = it.name
                )
            }
        }
    }
}
