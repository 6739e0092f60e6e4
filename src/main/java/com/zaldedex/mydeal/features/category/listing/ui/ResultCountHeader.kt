/*
 * Draws one header line in a lazy grid item from the result_search string in bodySmall style. It
 * keeps the ColumnScope given at construction so that the column-only align modifier can be used
 * here, outside that column's own content lambda.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import kotlin.Unit
import app.theme.TypographyProvider

internal class ResultCountHeader(
    private val holder: ColumnScope
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // The modifier is built in this order: wrapContentHeight, then centering through holder's
        // scope, then 24dp padding above and 48dp below, added outside the alignment.
        Text(
            text = stringResource(R.string.result_search),
            modifier = (with(holder) { Modifier.wrapContentHeight().align(Alignment.CenterHorizontally) }.padding(top = 24.dp, bottom = 48.dp)),
            textAlign = TextAlign.Left,
            style = TypographyProvider.getTypography().bodySmall
        )
    }
}
