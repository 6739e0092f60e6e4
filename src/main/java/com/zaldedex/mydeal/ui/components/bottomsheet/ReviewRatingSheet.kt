/*
 * Shows a rating-filter bottom sheet with a header holding a title and a cancel action, then six
 * radio options read from a string array once a review summary exists. The sheet keeps its own
 * selected index, seeded from initialRating, and updates it before passing each chosen option to
 * the caller. Per-star review shares from the summary set a flag for each star option, while the
 * first option's flag is always true.
 */
package com.zaldedex.mydeal.ui.components.bottomsheet

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.RadioSelectionItem
import app.ui.models.RadioOption
import app.theme.ColorPalette
import app.theme.TypographyProvider

/**
 * Dismissing the sheet and tapping the cancel label go to separate callbacks, so callers can treat
 * a swipe-away and an explicit cancel differently.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@ExperimentalMaterial3Api
@Composable
fun ReviewRatingSheet(
    sheetState: SheetState,
    viewId: Int,
    initialRating: Int,
    summary: ProductReviewSummary?,
    onDismissRequest: () -> Unit,
    onCancelClicked: () -> Unit,
    onOptionSelected: (RadioOption) -> Unit,
) {
    // Remembered without a key, so a later change to initialRating does not reset the selection
    // while this sheet stays in composition; only clicks below change it.
    var rating by remember { mutableIntStateOf(initialRating) }
    with(LocalDensity.current) { viewId.toDp() }

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = RoundedCornerShape(0.dp),
    ) {
        // The title takes all leftover width through weight(1f), which pushes the cancel label to
        // the end of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.paleGrey),
        ) {
            Text(
                text = stringResource(2131952566),
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 14.dp,
                    ),
                color = ColorPalette.charcoal,
                style = TypographyProvider.getTypography().bodyLarge,
            )
            // Padding comes before clickable, so the touch area is the text itself, not the 16dp
            // and 14dp margins around it.
            Text(
                text = stringResource(R.string.label_cancel),
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 14.dp,
                    )
                    .clickable(onClick = { onCancelClicked() })
                    .testTag("id_selector_button_cancel"),
                color = ColorPalette.orange,
                style = TypographyProvider.getTypography().titleMedium,
            )
        }

        Column(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The loop below reads indexes 0 to 5, so this array needs at least six entries or the
            // lookup throws.
            val ratings = stringArrayResource(R.array.product_rating)

            // Options are only shown once a summary is provided
            if (summary != null) {
                // Each star count goes through summary.percentOf, and only whether the result is
                // above zero is used; for example, 0f for two stars makes the flag for index 4
                // false.
                val pct5 = summary.percentOf(summary.fiveStarCount)
                val pct4 = summary.percentOf(summary.fourStarCount)
                val pct3 = summary.percentOf(summary.threeStarCount)
                val pct2 = summary.percentOf(summary.twoStarCount)
                val pct1 = summary.percentOf(summary.oneStarCount)

                // Index 0 falls to the else branch and is always true, while indexes 1 to 5 map to
                // five stars down to one star.
                for (index in 0 until 6) {
                    // Disable if the specific star/category has 0 reviews
                    val isEnabled = when (index) {
                        1 -> pct5 > 0f // 5 stars
                        2 -> pct4 > 0f // 4 stars
                        3 -> pct3 > 0f // 3 stars
                        4 -> pct2 > 0f // 2 stars
                        5 -> pct1 > 0f // 1 star
                        else -> true
                    }

                    // The option is marked selected by comparing it with the local rating, so the
                    // row matching the last click is the checked one.
                    val option = RadioOption(
                        index = index,
                        displayTitle = ratings[index],
                        selected = (rating == index),
                    )
                    // The star flag is passed as the item's selected parameter. The click handler
                    // stores the index locally first, so the sheet recomposes with the new check,
                    // and then forwards the option.
                    RadioSelectionItem(
                        ratingSelection = option,
                        selected = isEnabled,
                        testTagPrefix = "id_selector_rating_",
                        onOptionSelected = { selectedOption ->
                            rating = selectedOption.index
                            onOptionSelected(selectedOption)
                        },
                    )

                    // Don't draw divider at the bottom-most option
                    if (index < 5) {
                        // This draws five dividers in all, one after each option except the sixth.
                        HorizontalDivider(
                            modifier = Modifier.background(ColorPalette.lightGrey),
                        )
                    }
                }
            }
        }
    }
}
