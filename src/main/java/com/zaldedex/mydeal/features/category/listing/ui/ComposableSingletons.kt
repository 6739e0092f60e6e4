/*
 * Provides ready-made composable lambdas for the category and search listing screens: a loading
 * placeholder for grid items, the sort and filter labels, and sample renderings of ShowItemsButton
 * and TitleAndResult with fixed arguments. Each nested object groups the lambdas for one screen.
 * The Surface lambdas wrap sibling content lambdas. Grid-scoped lambdas need a LazyGridItemScope
 * receiver, so they can only be passed to lazy grid item builders.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.mydeal.R
import app.theme.ColorPalette
import app.theme.TypographyProvider

object ListingComposableSingletons {

    object ProductListingLoadingScreenKt {

        /**
         * The item index is ignored, so every grid slot shows the same LoadingDealItem
         * placeholder.
         */
        val loadingScreenLambda: @Composable LazyGridItemScope.(Int) -> Unit =
            { _: Int ->
                LoadingDealItem()
            }
    }

    object SortAndFilterScreenKt {
        /**
         * The sort title uses the subheading style, while the filter and apply labels below use
         * the button style.
         */
        val sortTitleLambda: @Composable (() -> Unit) =
            {
                Text(
                    text = stringResource(R.string.category_listing_sort_title),
                    style = TypographyProvider.getTypography().subHeadSemiBold,
                )
            }

        val filterLabelLambda: @Composable (() -> Unit) =
            {
                Text(
                    text = stringResource(R.string.common_filters_title),
                    style = TypographyProvider.getTypography().button,
                )
            }

        val applyLabelLambda: @Composable (() -> Unit) =
            {
                Text(
                    text = stringResource(R.string.common_apply),
                    style = TypographyProvider.getTypography().button,
                )
            }

        /**
         * This is declared before filterSheetLambda. That is fine, because the property is read
         * only when this lambda runs, and by then the object has finished initialising.
         */
        val sheetSurfaceLambda =
            @Composable {
                Surface(
                    content = filterSheetLambda,
                )
            }
        /**
         * Shows the button in its idle state with a count of 1000 and a click handler that does
         * nothing.
         */
        val filterSheetLambda: @Composable (() -> Unit) = {
            ShowItemsButton(
                isSearch = false,
                searchResultCount = 1000,
                isLoading = false,
            ) {
            }
        }
        /**
         * Like sheetSurfaceLambda, this reads dialogLambda only when it is invoked.
         */
        val dialogSurfaceLambda =
            @Composable {
                Surface(
                    content = dialogLambda,
                )
            }
        /**
         * Differs from filterSheetLambda by showing the loading state with a count of 100.
         */
        val dialogLambda: @Composable () -> Unit = {
            ShowItemsButton(
                isSearch = false,
                searchResultCount = 100,
                isLoading = true,
            ) { }
        }
    }

    object ProductListingScreenKt {
        val titleSurfaceLambda =
            @Composable {
                Surface(
                    content = titleLambda,
                )
            }
        val searchSurfaceLambda =
            @Composable {
                Surface(
                    content = searchResultLambda,
                )
            }
        /**
         * Shows the category variant, with a tooltip and a click handler that does nothing.
         */
        val titleLambda: @Composable () -> Unit =
            {
                TitleAndResult(
                    text = "title",
                    count = 100,
                    linkType = LinkType.CATEGORY_LISTING,
                    hasTooltip = true,
                    tooltip = "I'm a tooltip",
                    onClick = { },
                )
            }

        /**
         * Matches titleLambda except for the text and LinkType.SEARCH_LISTING, so any difference
         * on screen comes from the link type.
         */
        val searchResultLambda: @Composable () -> Unit =
            {
                TitleAndResult(
                    text = "Search Result",
                    count = 100,
                    linkType = LinkType.SEARCH_LISTING,
                    hasTooltip = true,
                    tooltip = "I'm a tooltip",
                    onClick = { },
                )
            }

        /**
         * Must be emitted inside a lazy grid item because of its receiver. For example, at density
         * 2 the offset adds 48px, so a 300px maximum width becomes 348px.
         */
        val dividerLambda: @Composable LazyGridItemScope.() -> Unit = {
            Divider(
                modifier =
                    // Measures the divider 24dp wider than the incoming constraints
                    Modifier.layout { measurable, constraints ->
                        val placeable =
                            measurable.measure(
                                constraints.offset(
                                    horizontal = 24.dp.roundToPx(),
                                ),
                            )
                        // The layout reports the widened size rather than the incoming
                        // constraints.
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, 0)
                        }
                    },
                color = ColorPalette.lightGrey,
            )
        }
        /**
         * UI tests find this title by its test tag, so changing the tag string breaks those
         * lookups.
         */
        val emptyTrendingTitleLambda: @Composable LazyGridItemScope.() -> Unit = {
            Text(
                text = stringResource(R.string.category_listing_empty_search_trending_title),
                modifier = Modifier.testTag("id_search_empty_trendingdeals_title"),
                style = TypographyProvider.getTypography().subHeadSemiBold,
            )
        }
    }
}
