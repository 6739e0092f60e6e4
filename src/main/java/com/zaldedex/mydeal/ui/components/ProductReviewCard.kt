/*
 * Builds a product review section in Compose. ProductReviews stacks ProductReviewCard entries with
 * dividers between them. Each card shows a star bar, optional title and text, a photo carousel, a
 * recommendation, secondary ratings, a syndication badge, the author row and a limited number of
 * responses. The card's measured width is held in remembered state and sets the photo thumbnail
 * size. Click callbacks are optional and are passed down unchanged. The list index becomes the
 * position that builds the test tags for the stars, title, content and submission time.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import com.zaldedex.module.domain.features.reviews.model.ProductReviewResponse
import com.zaldedex.module.domain.features.reviews.model.ReviewSyndicatedSource
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.carousel.PhotoCarousel
import com.zaldedex.mydeal.utils.formatRelativeTime
import app.ui.extensions.pxToDp
import com.zaldedex.module.common.ui.theme.AppTheme
import app.theme.ColorPalette
import kotlin.ranges.coerceAtMost

/**
 * @param maxStars The maximum number of stars to display.
 */
@Composable
fun ProductReviewCard(
    review: ProductReview,
    maxStars: Int = 5,
    maxResponses: Int = 1,
    showPhotos: Boolean = true,
    onClick: ((ProductReview) -> Unit)? = null,
    onSyndicatedSourceClick: ((ReviewSyndicatedSource) -> Unit)? = null,
    position: Int,
    onPhotoClick: ((Image, ProductReview) -> Unit)? = null,
) {
    // Holds the card's last measured size in pixels. It starts at IntSize.Zero, and onSizeChanged
    // updates it after layout, which recomposes the card with the real width.
    var cardSize by remember { mutableStateOf(IntSize.Zero) }

    // Padding comes before clickable and onSizeChanged. So both the click target and the measured
    // size cover only the area inside the 16dp horizontal and 12dp vertical padding.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clickable(enabled = onClick != null) {
                    // The clickable is disabled when onClick is null, so this lambda is invoked
                    // only when a handler exists.
                    onClick?.invoke(review)
                }.onSizeChanged { cardSize = it },
    ) {
        // The star bar is always drawn, with maxStars setting how many stars appear for
        // review.rating.
        StarRatingBar(
            modifier = Modifier.testTag("id_review_card_stars_$position"),
            rating = review.rating,
            starCount = maxStars,
            filledColor = ColorPalette.red,
        )

        // Titles that are empty or only whitespace are skipped, along with the 12dp spacer that
        // ReviewTitle would add.
        if (!review.title.isBlank()) {
            ReviewTitle(review.title, position)
        }

        // Blank review text is skipped, so neither its 16dp spacer nor the read-more text appears.
        if (!review.reviewText.isBlank()) {
            ReviewContent(review.reviewText, position)
        }

        // Photos (Photos)
        if (showPhotos && review.hasPhotos) {
            // Thumbnails are a quarter of the measured card width, converted from pixels and used
            // for both width and height, so they are square. For example, a 1000px card gives
            // 250px before conversion. On the first composition cardSize is still zero, so this
            // gives zero until onSizeChanged fires.
            val photoSize = LocalContext.current.pxToDp(cardSize.width * 0.25f)
            Spacer(Modifier.size(12.dp))
            // The carousel index is ignored; only the tapped image and this review reach
            // onPhotoClick.
            PhotoCarousel(
                photos = review.photos,
                itemWidth = photoSize.dp,
                itemHeight = photoSize.dp,
                cornerRadius = 4.dp,
                spacing = 12.dp,
                onClick = { index, image ->
                    onPhotoClick?.invoke(image, review)
                },
            )
        }

        // Recommendation (Recommendation)
        review.isRecommended?.let { isRecommended ->
            ReviewRecommendation(isRecommended = isRecommended)
        }

        // Secondary Ratings (Secondary Ratings)
        if (review.hasSecondaryRatings) {
            // The secondary ratings sit 16dp below the preceding content and keep a 20dp gap from
            // the right edge.
            Column(
                modifier =
                    Modifier
                        .wrapContentHeight()
                        .padding(top = 16.dp, end = 20.dp),
            ) {
                // Each secondary rating becomes a bar built from its label, value text and
                // percentage.
                review.secondaryRatings.forEachIndexed { index, item ->
                    AverageCustomerRatingBar(
                        label = item.label,
                        count = item.valueText,
                        progress = item.percentage,
                        fontWeight = FontWeight.Normal,
                    )
                    // Spacers go only between rows. With three ratings, indices 0 and 1 are
                    // followed by a 12dp gap and index 2 is not.
                    if (index < review.secondaryRatings.size - 1) {
                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
        }

        // Syndication (if syndicated)
        if (review.isSyndicated && review.syndicatedSource != null) {
            // The `!!` follows the null check in the condition above. The badge appears only when
            // isSyndicated is also true.
            ReviewSyndication(
                syndicatedSource = review.syndicatedSource!!,
                onClick = onSyndicatedSourceClick,
            )
        }

        // Author (Author)
        ReviewAuthor(
            review = review,
            position = position,
        )

        // A zero or negative maxResponses hides all responses, even when the review has some.
        if (review.hasResponses && maxResponses > 0) {
            // The count is capped at the list size. A limit of 1 with 3 responses shows one, and a
            // limit of 5 with 2 responses shows two. An empty list with hasResponses true shows
            // none.
            val maxSize = maxResponses.coerceAtMost(review.responses.size)
            for (i in 0 until maxSize) {
                // Each shown response is preceded by its own 16dp gap.
                Spacer(Modifier.size(16.dp))
                ReviewResponseCard(response = review.responses[i])
            }
        }
    }
}

/**
 * Displays a list of reviews with dividers between them.
 *
 * @param reviews The list of reviews to display.
 * @param showPhotos Whether to show photos for each review.
 * @param onClick Optional click handler for review cards.
 * @param onSyndicatedSourceClick Optional click handler for syndicated sources.
 * @param onPhotoClick Optional click handler for photos.
 */
@Composable
fun ProductReviews(
    reviews: List<ProductReview>,
    showPhotos: Boolean = true,
    onClick: ((ProductReview) -> Unit)? = null,
    onSyndicatedSourceClick: ((ReviewSyndicatedSource) -> Unit)? = null,
    onPhotoClick: ((Image, ProductReview) -> Unit)? = null,
) {
    // The list fills the space it is given and draws all reviews inside one Column.
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // This divider sits above the first card. With the check inside the loop, n reviews get n
        // dividers in total. An empty list still draws this one.
        HorizontalDivider()
        // The list index becomes each card's position for test tags. maxStars and maxResponses
        // stay at their defaults of 5 and 1.
        reviews.forEachIndexed { index, review ->
            ProductReviewCard(
                review = review,
                showPhotos = showPhotos,
                onClick = onClick,
                onSyndicatedSourceClick = onSyndicatedSourceClick,
                position = index,
                onPhotoClick = onPhotoClick,
            )
            if (index < reviews.size - 1) {
                HorizontalDivider()
            }
        }
    }
}

/**
 * The opt-in is for the FlowRow used below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReviewAuthor(
    review: ProductReview,
    position: Int,
) {
    val context = LocalContext.current
    // The submission date is turned into relative text with the current context and reused by both
    // the hidden and the visible Text.
    val submissionTime = review.submissionDate.formatRelativeTime(context)

    Spacer(Modifier.size(16.dp))
    // The Box lets the visible submission time overlay the FlowRow instead of taking part in its
    // wrapping.
    Box {
        // When the author name and badge don't fit on one line, they wrap onto new lines, with 6dp
        // between items and between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The localized anonymous label is handed to formatAuthor as its fallback.
            Text(
                text = review.formatAuthor(stringResource(R.string.anonymous_reviewer)),
                style = AppTheme.typography.titleMedium,
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterVertically),
            )
            Row(
                modifier = Modifier.align(Alignment.CenterVertically),
            ) {
                // The verified badge is shown only for verified purchasers. It is placed before
                // the hidden time copy in the same row.
                if (review.isVerifiedPurchaser) {
                    VerifiedPurchaser(Modifier)
                }
                // Invisible copy that reserves room for the submission time drawn at the bottom end
                Text(
                    text = submissionTime,
                    style = AppTheme.typography.bodySmall,
                    modifier = Modifier.alpha(0f),
                )
            }
        }
        // This Text is pinned to the Box's bottom-end with 2dp of padding. It lines up with the
        // last wrapped line however many lines the name and badge take.
        Text(
            text = submissionTime,
            style = AppTheme.typography.bodySmall,
            color = colorResource(id = R.color.md_grey_900),
            modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 2.dp)
                    .testTag("id_review_card_submission_time_$position"),
        )
    }
}

@Composable
fun ReviewContent(
    content: String,
    position: Int,
) {
    Spacer(Modifier.size(16.dp))
    // The text, a three-line limit, a tag prefix and the card position are handed to
    // TextWithReadMore.
    TextWithReadMore(
        text = content,
        maxLines = 3,
        tag = "id_review_card_",
        index = position,
    )
}

@Composable
fun ReviewRecommendation(isRecommended: Boolean) {
    Spacer(Modifier.size(16.dp))
    // Recommended Icon
    Row(
        horizontalArrangement = Arrangement.Start,
    ) {
        // The thumbs-up or thumbs-down icon follows isRecommended, at 14dp and centred vertically
        // against the label.
        Image(
            painter =
                painterResource(
                    id =
                        if (isRecommended) {
                            R.drawable.ic_thumbs_up
                        } else {
                            R.drawable.ic_thumbs_down
                        },
                ),
            contentDescription = null,
            modifier =
                Modifier
                    .width(14.dp)
                    .height(14.dp)
                    .align(Alignment.CenterVertically),
        )
        Spacer(Modifier.size(6.dp))
        // The label string is chosen by the same flag, so the icon and the text always agree.
        Text(
            text =
                stringResource(
                    id = if (isRecommended) R.string.recommend_product else R.string.not_recommend_product,
                ),
            style = AppTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun ReviewResponseCard(response: ProductReviewResponse) {
    val context = LocalContext.current
    // The relative time is shown in the footer. The header instead passes the raw createdDate into
    // a format string.
    val responseTime = response.createdDate.formatRelativeTime(context)
    // The background is applied before the padding, so the grey rounded fill extends under the
    // 12dp inset.
    Box(
        modifier =
            Modifier
                .background(
                    colorResource(R.color.gray_f3),
                    RoundedCornerShape(8.dp),
                ).padding(12.dp),
    ) {
        Column {
            Row {
                Image(
                    painter = painterResource(id = R.drawable.ic_chat),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(16.dp)
                            .height(16.dp)
                            .align(Alignment.CenterVertically),
                )
                Spacer(Modifier.size(6.dp))
                // createdDate fills the response_date format argument, cut to one line with an
                // ellipsis.
                Text(
                    text = stringResource(R.string.response_date, response.createdDate),
                    style = AppTheme.typography.labelMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Spacer(Modifier.size(12.dp))
            // The response text uses the same three-line TextWithReadMore limit as the review,
            // without test tags.
            TextWithReadMore(
                text = response.response,
                maxLines = 3,
            )
            Spacer(Modifier.size(12.dp))
            Row {
                // The weights split the row 2:1. On a 300dp row, the responder name gets 200dp and
                // the time box 100dp.
                Text(
                    text = response.responseBy,
                    style = AppTheme.typography.labelMedium,
                    modifier = Modifier.weight(2f),
                )
                Box(
                    modifier = Modifier.weight(1f),
                ) {
                    // An empty string is shown when responseTime is null. The time is aligned to
                    // the right end of its box.
                    Text(
                        text = responseTime ?: "",
                        style = AppTheme.typography.bodySmall,
                        color = colorResource(id = R.color.md_grey_900),
                        modifier = Modifier.align(Alignment.CenterEnd),
                    )
                }
            }
        }
    }
}

@Composable
fun ReviewSyndication(
    syndicatedSource: ReviewSyndicatedSource,
    onClick: ((ReviewSyndicatedSource) -> Unit)? = null,
) {
    Spacer(Modifier.size(16.dp))
    // The background is set before clickable, and clicking is enabled only when the source itself
    // reports isSyndicated.
    Box(
        modifier =
            Modifier
                .background(
                    color = ColorPalette.orange,
                    shape = RoundedCornerShape(6.dp),
                ).clickable(enabled = syndicatedSource.isSyndicated) {
                    // A null onClick makes taps do nothing, even while the badge is clickable.
                    onClick?.invoke(syndicatedSource)
                },
    ) {
        // The source's clientId fills the text_branded_syndicated format string inside a 10dp
        // inset.
        Text(
            text = stringResource(R.string.text_branded_syndicated, syndicatedSource.clientId),
            style = AppTheme.typography.bodySmall,
            modifier = Modifier.padding(10.dp),
            color = ColorPalette.slate,
        )
    }
}

@Composable
fun ReviewTitle(
    title: String,
    position: Int,
) {
    // A 12dp gap separates the title from the star bar above.
    Spacer(Modifier.size(12.dp))
    Text(
        text = title,
        style = AppTheme.typography.titleMedium,
        modifier =
            Modifier
                .fillMaxWidth()
                .testTag("id_review_card_title_$position"),
    )
}

@Composable
fun VerifiedPurchaser(modifier: Modifier) {
    // The caller's modifier is applied only to the outer Row. The icon and text keep their own
    // sizing.
    Row(
        modifier = modifier,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_verified),
            contentDescription = null,
            modifier =
                Modifier
                    .width(16.dp)
                    .height(16.dp)
                    .align(Alignment.CenterVertically),
        )
        Spacer(Modifier.size(6.dp))
        // The label is cut to one line with an ellipsis, so a long translation cannot wrap inside
        // the author row.
        Text(
            text = stringResource(R.string.verified_purchaser),
            style = AppTheme.typography.bodySmall,
            color = colorResource(id = R.color.md_grey_900),
            modifier = Modifier.align(Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
