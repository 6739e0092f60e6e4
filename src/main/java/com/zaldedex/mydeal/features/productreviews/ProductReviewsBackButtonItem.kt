/*
 * Draws the header of the product reviews list: a tappable back row with an arrow icon and the
 * product title, then a divider, a 16dp gap and a fixed subtitle string. The title and the tap
 * handler come in through the constructor, and Content has to be called from inside a lazy list
 * item because it is an extension on LazyItemScope.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.TypographyProvider

internal class ProductReviewsBackButtonItem(
    private val title: String,
    private val onClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // clickable is applied after padding, so the tap area covers the arrow and title but not
        // the 8dp start or 16dp top, end and bottom margins; moving it before padding would make
        // those margins tappable too.
        Row(
            modifier =
            Modifier
                .padding(
                    start = 8.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ).clickable(onClick = onClick),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = "Product Back Button",
                modifier = Modifier.align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(color = ColorPalette.lightGrey),
            )

            Spacer(modifier = Modifier.size(6.dp))

            // weight(1F) gives the title all width left after the icon and the 6dp spacer, and
            // with maxLines 1 a long title is cut with an ellipsis instead of pushing the row
            // wider; the test tag lets UI tests find this label.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1F)
                    .align(Alignment.CenterVertically)
                    .fillMaxHeight()
                    .testTag("id_reviews_label_product"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyProvider.getTypography().title,
            )
        }

        // The divider and subtitle sit outside the Row, so tapping them does not call onClick.
        Divider()
        Spacer(modifier = Modifier.size(16.dp))

        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.reviews_subtitle),
            style = TypographyProvider.getTypography().subHead,
        )
    }
}
