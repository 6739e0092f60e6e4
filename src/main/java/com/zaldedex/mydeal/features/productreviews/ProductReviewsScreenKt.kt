/*
 * Renders the product reviews page: a top app bar over the reviews content, two modal bottom
 * sheets for choosing a rating filter or a sort order, and a blocking dialog for one error type.
 * ProductReviewsScreen reads the view model's UI state and owns the list scroll state, coroutine
 * scope, sheet states and sheet-visibility flags. It hands all of these to
 * ProductReviewsScreenContent, so that code shares the same scroll position, sheet states and
 * flags. A sheet choice flows back by hiding the sheet, then giving the view model the new filter
 * or sort index and requesting the first page again. The remaining composables are small pieces
 * that render from their arguments and string resources and report clicks through callbacks.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import com.zaldedex.module.domain.utils.formatCount
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.MyDealAlertDialog
import com.zaldedex.mydeal.ui.components.bottomsheet.ReviewRatingSheet
import com.zaldedex.mydeal.ui.components.bottomsheet.ReviewSortSheet
import com.zaldedex.mydeal.ui.components.button.MyDealButtonOutlined
import com.zaldedex.mydeal.ui.components.button.MyDealButtonPrimary
import kotlinx.coroutines.launch
import theme.AccentIconColor
import com.zaldedex.module.common.ui.theme.AppTheme
import theme.OutlineColor
import theme.PrimaryTextColor
import theme.SecondaryTextColor

/**
 * sheetHeight is forwarded unchanged to both sheets and to the content. The two optional callbacks
 * are called through ?.invoke, so leaving them null makes the image-click lambdas built below do
 * nothing.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun ProductReviewsScreen(
    viewModel: ProductReviewsViewModel,
    productId: String,
    productTitle: String,
    sheetHeight: Int,
    onNavigationIconClick: () -> Unit,
    onRatingSelected: ((Image, ProductReview) -> Unit)? = null,
    onSortSelected: ((Image, List<Image>) -> Unit)? = null
) {
    // The State holder is kept alongside the delegated value because ProductReviewsScreenContent
    // takes the holder itself, while this function reads fields through the delegate on the next
    // line.
    val reviewStateHolder = viewModel.uiState.collectAsState()
    val reviewState by reviewStateHolder
    // Created here, above the Scaffold, so the content's list and the back-to-top flag derived
    // from it use one instance.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded = true, each sheet moves only between hidden and fully expanded
    // and never rests half open.
    val ratingSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sortSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // derivedStateOf re-evaluates as the list scrolls but notifies readers only when the boolean
    // changes. For example, index 0→1 turns it true, while 1→5 changes nothing.
    val showBackToTopButton = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // Each flag is held as a MutableState so the same object can be passed to the content, and it
    // is also exposed as a delegated var for the callbacks here. Writing through either one
    // changes both.
    val ratingSheetVisible = remember { mutableStateOf(false) }
    var isRatingSheetVisible by ratingSheetVisible
    val sortSheetVisible = remember { mutableStateOf(false) }
    var isSortSheetVisible by sortSheetVisible
    // Read once per composition and passed to the content as its filter options.
    val ratingList = stringArrayResource(id = R.array.rating_list)

    if (isRatingSheetVisible) {
        // The sheet exists in the composition only while its flag is true. On cancel, hide()
        // animates it away first, and the flag is cleared in invokeOnCompletion, so the sheet
        // leaves the composition after the animation ends or the job is cancelled. Tapping outside
        // the sheet clears the flag directly.
        ReviewRatingSheet(
            sheetState = ratingSheetState,
            viewId = sheetHeight,
            initialRating = reviewState.selectedRating.index,
            summary = reviewState.productReviewSummary,
            onDismissRequest = { isRatingSheetVisible = false },
            onCancelClicked = {
                coroutineScope.launch { ratingSheetState.hide() }
                    .invokeOnCompletion { isRatingSheetVisible = false }
            },
            onOptionSelected = { selection ->
                coroutineScope.launch { ratingSheetState.hide() }
                    .invokeOnCompletion {
                        // Runs only after the hide job completes. The chosen index is stored
                        // through setFilter, then the initial page is requested with the selection
                        // passed as selectedRating, and only then is the sheet removed.
                        viewModel.setFilter(selection.index)
                        viewModel.fetchReviewsInitialPage(productId, true, selectedRating = selection)
                        isRatingSheetVisible = false
                    }
            }
        )
    }

    // Works like the rating sheet, with the same hide-then-act order, but uses the sort state,
    // setSort and selectedSort.
    if (isSortSheetVisible) {
        ReviewSortSheet(
            sheetState = sortSheetState,
            index = sheetHeight,
            initialSelection = reviewState.selectedSort.index,
            onDismissRequest = { isSortSheetVisible = false },
            onCancelClicked = {
                coroutineScope.launch { sortSheetState.hide() }
                    .invokeOnCompletion { isSortSheetVisible = false }
            },
            onOptionSelected = { selection ->
                coroutineScope.launch { sortSheetState.hide() }
                    .invokeOnCompletion {
                        viewModel.setSort(selection.index)
                        viewModel.fetchReviewsInitialPage(productId, true, selectedSort = selection)
                        isSortSheetVisible = false
                    }
            }
        )
    }

    // Only this error type opens the dialog. Its onDismissRequest is empty, so tapping outside or
    // pressing back does not close it. Confirming calls setError(null), which makes the condition
    // false and removes the dialog on the next recomposition.
    if (reviewState.error?.type == ProductReviewErrorType.ERROR_REVIEW_PAGE_NO_RETRY) {
        MyDealAlertDialog(
            onDismissRequest = {},
            onConfirmation = { viewModel.setError(null) },
            dialogText = stringResource(id = R.string.msg_reviews_error),
            dismissText = null
        )
    }
    // testTagsAsResourceId exposes the testTag values set in this tree as resource IDs for UI
    // Automator tests. ProductReviewsScreenContent returns a function, and that function is
    // invoked with the Scaffold's paddingValues, so the content receives the inner padding left by
    // the top bar.
    Scaffold(
        modifier =
            Modifier
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true },
        topBar = {
            TopAppBar(
                title = { Text(text = productTitle) },
                modifier =
                    Modifier
                        .height(dimensionResource(id = R.dimen.toolbar_height))
                        .shadow(4.dp),
                navigationIcon = {
                    IconButton(onClick = onNavigationIconClick) {
                        // The icon is sized to a Material button's minimum height and inset by 4dp
                        // padding, which keeps the drawn arrow smaller than its square.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_back),
                            contentDescription = stringResource(R.string.content_desc_back),
                            modifier =
                                Modifier
                                    .size(ButtonDefaults.MinHeight)
                                    .padding(4.dp)
                        )
                    }
                },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.White,
                        titleContentColor = Color.Black
                    )
            )
        },
        content = { paddingValues ->
            ProductReviewsScreenContent(
                listState = listState,
                onBackToTop = onNavigationIconClick,
                pageIndex = sheetHeight,
                ratingLabel = productTitle,
                reviewState = reviewStateHolder,
                onCustomerImageClick = { image, images -> onSortSelected?.invoke(image, images) },
                viewModel = viewModel,
                sortLabel = productId,
                filterOptions = ratingList,
                scope = coroutineScope,
                ratingSheetState = ratingSheetState,
                ratingSheetVisible = ratingSheetVisible,
                sortSheetState = sortSheetState,
                sortSheetVisible = sortSheetVisible,
                onReviewImageClick = { image, review -> onRatingSelected?.invoke(image, review) },
                flagState = showBackToTopButton,
            ).invoke(paddingValues)
        }
    )
}

/**
 * Centres a full-width outlined button inside the box. The caller decides placement through
 * modifier and the action through onClick.
 */
@Composable
fun ProductReviewsBackToTop(
    modifier: Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        MyDealButtonOutlined(
            text = stringResource(id = R.string.content_desc_back_to_top),
            onClick = onClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .testTag("id_reviews_button_back_to_top"),
            painter = painterResource(id = R.drawable.ic_back_to_top),
            contentDescription = stringResource(id = R.string.content_desc_back_to_top)
        )
    }
}

// region ProductReviewsBadge
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductReviewsBadge(
    displayTitle: String,
    onClick: () -> Unit
) {
    // The chip is always unselected and enabled. The trailing close icon has no click handler of
    // its own, so a tap anywhere on the chip calls onClick. Its null content description leaves
    // only the label for screen readers.
    InputChip(
        selected = false,
        onClick = onClick,
        label = {
            Text(
                text = displayTitle,
                style = AppTheme.typography.body
            )
        },
        modifier =
            Modifier.testTag("id_reviews_selected_filter_chip"),
        enabled = true,
        trailingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null
            )
        },
        border = BorderStroke(1.dp, AccentIconColor)
    )
}
// endregion

// region ProductReviewsViewMore
@Composable
fun ProductReviewsViewMore(onClick: () -> Unit) {
    // A full-width primary button with 12dp padding. Its test tag lets UI tests find it.
    MyDealButtonPrimary(
        text = stringResource(id = R.string.btn_view_more_text_reviews),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .testTag("id_reviews_button_view_more"),
        onClick = onClick
    )
}
// endregion

// region ProductReviewsFilterButtons
@Composable
fun ProductReviewsFilterButtons(
    modifier: Modifier,
    selectedRating: String,
    selectedSort: String,
    onRatingsClick: () -> Unit,
    onSortClick: () -> Unit
) {
    // Stacks the two full-width selectors with an 8dp spacer between them. The caller places the
    // column through modifier.
    Column(modifier = modifier) {
        // The button's content lays out as a row. weight(1f) on the label makes it take the
        // leftover width, which pushes the value text and the chevron to the end edge.
        OutlinedButton(
            onClick = onRatingsClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("id_reviews_ratings_selector"),
            shape = RoundedCornerShape(25),
            border = BorderStroke(1.dp, OutlineColor),
            contentPadding = PaddingValues(horizontal = 12.dp)
        ) {
            val ratingList = stringArrayResource(id = R.array.rating_list)
            // A non-empty selectedRating is shown unchanged, so the capitalised all-ratings label
            // can appear only when selectedRating is empty.
            val selectedRatingText =
                selectedRating.takeIf { it.isNotEmpty() || it == ratingList.first() }
                    ?: stringResource(id = R.string.all_ratings_capital)
            Text(
                text = stringResource(id = R.string.ratings),
                modifier = Modifier.weight(1f),
                color = SecondaryTextColor,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
            Text(
                text = selectedRatingText,
                modifier = Modifier.padding(end = 12.dp),
                color = PrimaryTextColor,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = null,
                tint = AccentIconColor
            )
        }
        // Fixed 8dp gap between the ratings selector and the sort selector.
        Spacer(modifier = Modifier.size(8.dp))

        // Same shape, border and padding as the ratings selector. Here the label and the current
        // value are combined into one formatted string instead of two Text elements.
        OutlinedButton(
            onClick = onSortClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag("id_reviews_sort_selector"),
            shape = RoundedCornerShape(25),
            border = BorderStroke(1.dp, OutlineColor),
            contentPadding = PaddingValues(horizontal = 12.dp)
        ) {
            val sortList = stringArrayResource(id = R.array.sort_list)
            // An empty selectedSort falls back to the first sort_list entry. For example, ""
            // becomes sortList[0], and that text is then formatted into the selected_sort string.
            val selectedSortText =
                selectedSort
                    .ifEmpty {
                        sortList.first()
                    }
            Text(
                text = stringResource(id = R.string.selected_sort, selectedSortText),
                modifier = Modifier.weight(1f),
                color = SecondaryTextColor,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = null,
                tint = AccentIconColor
            )
        }
    }
}
// endregion

// region ProductReviewsPaginationText
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProductReviewsPaginationText(
    modifier: Modifier = Modifier,
    totalCount: Int = 0,
    currentPage: Int = 0
) {
    // First shown position is 1 when there are reviews, otherwise 0
    val hasMoreItems = 1.takeIf { totalCount > 0 }
    // pluralStringResource picks the plural form by totalCount and fills the arguments in order:
    // first position, formatted currentPage, formatted totalCount. For example, totalCount 45 and
    // currentPage 20 give quantity 45 with arguments 1, 20 and 45 formatted. totalCount 0 gives
    // quantity 0 with a first position of 0. The text is clipped to one line.
    Text(
        text =
            pluralStringResource(
                R.plurals.reviews_pagination,
                totalCount,
                hasMoreItems ?: 0,
                currentPage.formatCount(),
                totalCount.formatCount()
            ),
        modifier = modifier,
        maxLines = 1,
        style = AppTheme.typography.caption
    )
}
// endregion
