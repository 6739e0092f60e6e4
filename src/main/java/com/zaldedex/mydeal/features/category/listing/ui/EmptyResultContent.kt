/*
 * Fills a lazy grid item with a centered column of two lines for a search with no results: a
 * sentence that embeds the current query, then a line from a second string resource. Because
 * uiState.value is read during composition, a change to the query recomposes the sentence. The
 * column carries the test tag id_search_emptyresult so UI tests can find it.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import kotlin.Unit
import app.productlisting.ProductListingUiState
import app.theme.TypographyProvider

internal class EmptyResultContent(
    private val uiState: State<ProductListingUiState>
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        Column(
            modifier = Modifier.testTag("id_search_emptyresult"),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The sentence is built as one AnnotatedString in three parts, in this order: the
            // empty_search_result text, the query, then the empty_search_result_sorry text, so it
            // lays out as a single Text.
            val builder = AnnotatedString.Builder()
            builder.append(stringResource(R.string.empty_search_result))
            // The searched query is shown with its own font weight
            builder.withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                // A null query falls back to an empty string, so the semibold span adds nothing
                // and the two resource strings sit next to each other.
                append(uiState.value.query ?: "")
            }

            builder.append(stringResource(R.string.empty_search_result_sorry))
            val annotatedString = builder.toAnnotatedString()
            // The Text box is centered in the column, and TextAlign.Left only aligns lines inside
            // that box; 12dp side padding and 24dp vertical padding surround it.
            Text(
                text = annotatedString,
                modifier =
                    Modifier
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            horizontal = 12.dp,
                            vertical = 24.dp
                        ),
                textAlign = TextAlign.Left,
                style = TypographyProvider.getTypography().bodyLarge
            )
            // The second line uses the same centering, with 60dp of bottom padding below it and no
            // other padding.
            Text(
                text = stringResource(R.string.adjust_filters_check_opposite_andd_more),
                modifier =
                    Modifier
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 60.dp),
                style = TypographyProvider.getTypography().bodyLarge
            )
        }
    }
}
