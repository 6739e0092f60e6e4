/*
 * Shows a list of composable pages in a horizontal pager, with a row of dots under it that marks
 * the current page when there is more than one page. The pager and the dots read the same
 * PagerState, so swiping changes which dot is highlighted. A single page gets a fixed gap instead
 * of dots.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

/**
 * By default the state counts pages from the list itself. A caller that passes its own state must
 * keep that page count no greater than pages.size, because each pager index picks an entry from
 * pages directly.
 */
@Composable
fun MyDealCarousel(
    modifier: Modifier = Modifier,
    pages: List<@Composable () -> Unit>,
    state: PagerState = rememberPagerState(
        pageCount = { pages.size },
    ),
) {
    Column(
        modifier = modifier,
    ) {
        HorizontalPager(
            state = state,
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) { page ->
            pages[page]()
        }

        // Dots appear only for two or more pages. With one or zero pages, an 8dp spacer keeps some
        // room below the pager.
        if (state.pageCount > 1) {
            // Page indicator dots
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Draws one dot per page. With 3 pages and currentPage 1, the second dot is orange
                // and the other two are light grey.
                repeat(state.pageCount) { iteration ->
                    val color =
                        if (state.currentPage == iteration) ColorPalette.orange else ColorPalette.lightGrey
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .clip(CircleShape)
                            .background(color)
                            .size(8.dp),
                    )
                }
            }
        } else {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
