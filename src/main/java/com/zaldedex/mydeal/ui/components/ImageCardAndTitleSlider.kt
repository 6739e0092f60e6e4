/*
 * Shows a titled horizontal carousel of subcategories: a heading, then a lazily built row of
 * ImageCardAndTitleItem cards that each report their subcategory's navLink to onItemClick when
 * tapped. Padding is applied inside the row's content, so cards can scroll to the row's edges. A
 * custom layout step can widen the whole column beyond its parent's width by trailingOffset.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.offset
import app.theme.TypographyProvider
import com.zaldedex.module.domain.features.category.models.SubCategory
import com.zaldedex.module.domain.features.common.NavLink

@Composable
fun ImageCardAndTitleSlider(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 12.dp,
    itemSpacing: Dp = 12.dp,
    trailingOffset: Dp = 0.dp,
    title: String,
    categories: List<SubCategory> = listOf(),
    onItemClick: (NavLink) -> Unit,
) {
    Column(
        modifier = modifier.layout { measurable, constraints ->
            val fullWidthConstraints = constraints.offset(horizontal = trailingOffset.roundToPx())
            val placeable = measurable.measure(fullWidthConstraints)
            // The reported size is the content's measured size, which is not clamped back to the
            // incoming constraints here.
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = horizontalPadding),
            textAlign = TextAlign.Start,
            style = TypographyProvider.getTypography().titleMedium,
        )

        Spacer(modifier = Modifier.height(8.dp))

        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // No key is given, so items are tracked by position. An empty list leaves only the
            // title and spacer above an empty row.
            items(categories) { subcategory ->
                ImageCardAndTitleItem(
                    modifier = Modifier.clickable {
                        // clickable wraps the whole item, so the caption is tappable too, and
                        // navigation is left to the caller.
                        onItemClick(subcategory.navLink)
                    },
                    imageUrl = subcategory.imageUrl,
                    title = subcategory.name,
                )
            }
        }
    }
}
