/*
 * Renders a category drill-down screen in Jetpack Compose. It shows a back arrow and a search
 * field, an optional darkened banner for the loaded category, then a lazy list: an "All
 * categories" row, one header per entry of parentList, and one row per entry of childList. State
 * comes from ShopByCategoryViewModel. Taps are reported through the callbacks, and
 * toggleCategorySelection is called on the view model to change the selection. The header whose ID
 * matches the last parent gets a "view all" link wrapped in a coach mark, and the screen asks the
 * enclosing UnifyCoachMark to show it once categories are loaded and the state asks for it.
 */
package com.zaldedex.mydeal.features.category.shopby

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.coachmark.scope.CoachMarkScope
import com.zaldedex.module.common.coachmark.LocalCoachMarkScope
import com.zaldedex.module.common.coachmark.UnifyCoachMark
import com.zaldedex.module.common.coachmark.model.HighlightedViewConfig
import com.zaldedex.module.common.coachmark.model.OverlayClickEvent
import com.zaldedex.module.common.coachmark.model.ToolTipPlacement
import com.zaldedex.module.common.coachmark.overlay.DimOverlayEffect
import com.zaldedex.module.common.coachmark.coachMark
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.MyDealSearchTextField
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import app.shop.categorytree.Category
import app.ui.extensions.hideKeyboard

/**
 * Draws a full-width banner image with a 40% black layer and one centred line of white text over
 * it. The 3.75 aspect ratio makes a 375dp wide box 100dp tall. The overlay Spacer uses the same
 * ratio so it covers exactly the image's area. Loading and failure both show the same placeholder
 * drawable, so a bad URL still keeps the banner's height.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CategoryBannerItem(bannerUrl: String, bannerText: String) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Banner image
        GlideImage(
            model = bannerUrl,
            contentDescription = "category image",
            loading = placeholder(R.drawable.mydeal_banner_placeholder),
            failure = placeholder(R.drawable.mydeal_banner_placeholder),
            contentScale = ContentScale.Crop,
            modifier = Modifier.aspectRatio(ratio = 3.75f, matchHeightConstraintsFirst = true),
        )

        // Dark overlay
        Spacer(
            modifier = Modifier
                .aspectRatio(ratio = 3.75f, matchHeightConstraintsFirst = true)
                .background(Color.Black.copy(alpha = 0.4f))
        )

        // Banner text
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(8.dp),
            text = bannerText,
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = 22.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
            ),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

// shop by category parent item
@Composable
fun ShopByCategoryMainHeader(
    modifier: Modifier,
    category: Category? = null,
    showDivider: Boolean,
    name: String = "",
    coachMarkScope: CoachMarkScope? = null,
) {
    // A supplied category always wins over name. The "All categories" row passes a null category,
    // so its text comes from name; with neither, the title is an empty string.
    val categoryTitle = category?.categoryTitle ?: name

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Matching 14dp spacers above and below give every header the same row height as the child
        // rows, which use the same spacing.
        Spacer(Modifier.height(14.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the title all width left after the trailing link or chevron, so a
            // long title ellipsizes to one line instead of pushing the trailing content off
            // screen.
            Text(
                text = categoryTitle,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                style = TextStyle(
                    color = colorResource(id = R.color.black),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // showDivider draws no divider here; it only picks the trailing content. True shows
            // the red "view all" link with a right chevron, false shows a grey down chevron. The
            // bottom hairline is drawn in both cases.
            if (showDivider) {
                // The coach mark is attached to this inner Row, so the highlight covers the
                // spacers, the link text and the chevron. With a null scope the modifier is
                // returned unchanged and no coach mark is registered.
                Row(
                    modifier = Modifier.viewAllCoachMark(coachMarkScope = coachMarkScope),
                ) {

                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        text = stringResource(id = R.string.general_view_all),
                        modifier = Modifier
                            .padding(end = 16.dp),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = colorResource(id = R.color.red_f82600),
                        ),
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                    )

                    Image(
                        painter = painterResource(R.drawable.chevron_right_red),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = R.color.red_f82600)
                        )
                    )

                    Spacer(Modifier.width(8.dp))
                }

                // Together with the 8dp spacers inside the Row, this keeps the link 16dp clear of
                // the screen edge while leaving the highlighted area slightly wider than the text.
                Spacer(Modifier.width(16.dp))
            } else {
                Image(
                    painter = painterResource(R.drawable.chevron_down_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 16.dp),
                    colorFilter = ColorFilter.tint(
                        colorResource(id = R.color.grey_949494)
                    )
                )
            }
        }

        Spacer(Modifier.height(14.dp))

        // A 0.5dp grey line at the bottom of the column acts as the row separator, so stacked rows
        // need no extra divider between them.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height((0.5).dp)
                .background(colorResource(R.color.grey_d9d9d9))
        )
    }
}

/**
 * Draws a child category row, indented 32dp against the header's 16dp so it reads as nested, with
 * the same spacing and hairline as the header.
 */
@Composable
fun ShopByCategoryMainItem(
    modifier: Modifier,
    category: Category,
    isChild: Boolean,
) {
    Column(
        modifier = modifier,
    ) {
        Spacer(Modifier.height(14.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = category.categoryTitle,
                modifier = Modifier
                    .padding(start = 32.dp)
                    .weight(1f),
                style = TextStyle(
                    color = colorResource(id = R.color.black),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily
                ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The right chevron appears only when isChild is false. The screen passes isChild =
            // parentID == null, so the chevron shows only on items whose parentID is set.
            if(!isChild) {
                Image(
                    painter = painterResource(R.drawable.chevron_right_grey),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 16.dp),
                    colorFilter = ColorFilter.tint(
                        colorResource(id = R.color.grey_949494)
                    )
                )
            }
        }

        Spacer(Modifier.height(14.dp))

        Spacer(
            Modifier
                .fillMaxWidth()
                .height((0.5).dp)
                .background(colorResource(R.color.grey_d9d9d9))
        )
    }
}

/**
 * Reads view-model state with collectAsState, so any new state emission recomposes the whole
 * screen. Navigation leaves through the four callbacks, and selection changes go to
 * viewModel.toggleCategorySelection.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ShopByCategoryMainScreen(
    viewModel: ShopByCategoryViewModel,
    onBackClicked: () -> Unit,
    onSearchBarFocusedClicked: () -> Unit,
    onCategoryItemClicked: (Category) -> Unit,
    onOpenCategoryListingClicked: (Category) -> Unit,
) {
    // Collect state from the view model
    val state by viewModel.state.collectAsState()

    // Everything is wrapped in the coach-mark host. Its overlay dims the screen with 60% black,
    // and any tap on the overlay dismisses all coach marks at once. Its receiver is the scope used
    // below to call show.
    UnifyCoachMark(
        overlayEffect = DimOverlayEffect(
            color = Color.Black.copy(alpha = 0.6f),
        ),
        clickToEvent = { OverlayClickEvent.DismissAll },
    ) {
        // testTagsAsResourceId exposes Compose test tags as view resource IDs, so UI automation
        // tools can find elements inside this tree.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(colorResource(R.color.ghostWhite))
                .semantics { testTagsAsResourceId = true }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(colorResource(R.color.ghostWhite)),
            ) {
                // The search text lives only in remembered composition state. Focusing the field
                // calls onSearchBarFocusedClicked; nothing in this screen filters the list by the
                // typed value.
                val searchValue = remember { mutableStateOf("") }

                Column(
                    modifier = Modifier.background(Color.White),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_back),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 20.dp)
                                .clickable {
                                    // The back arrow and the "All categories" row both call the
                                    // same onBackClicked callback.
                                    onBackClicked()
                                }
                                .align(Alignment.CenterVertically),
                            colorFilter = ColorFilter.tint(
                                colorResource(id = R.color.black)
                            )
                        )

                        MyDealSearchTextField(
                            label = stringResource(id = R.string.search_hint_text),
                            textValue = searchValue.value,
                            onValueChange = { searchValue.value = it },
                            onClearClick = { searchValue.value = "" },
                            onFocus = {
                                onSearchBarFocusedClicked()
                            },
                            modifier = Modifier
                                .background(Color.White)
                                .padding(start = 10.dp, end = 10.dp, bottom = 0.dp)
                        )
                    }

                    Spacer(Modifier.height(12.dp))
                }

                // Nothing below the search bar is drawn while state.categories is null. The banner
                // appears only when the loaded category also has a non-null imageUrl.
                state.categories?.let { category ->
                    // Category Banner
                    category.imageUrl?.let {
                        CategoryBannerItem(
                            bannerUrl = it,
                            bannerText = category.categoryTitle
                        )
                    }

                    // weight(1f, false) lets the list take at most the remaining height without
                    // forcing it to fill it. animateContentSize animates height changes when the
                    // number of rows changes after a selection.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f, false)
                            .animateContentSize()
                    ) {
                        // A fixed first row with no category. showDivider is false, so it shows
                        // the grey down chevron, and tapping it calls onBackClicked.
                        item {
                            // Header that navigates back
                            ShopByCategoryMainHeader(
                                modifier = Modifier
                                    .animateItemPlacement()
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = ripple(color = Color.White),
                                    ) {
                                        onBackClicked()
                                    },
                                category = null,
                                showDivider = false,
                                name = stringResource(id = R.string.all_categories),
                            )
                        }

                        // forEachIndexed keeps the index so a tap can reach the following parent
                        // in the list.
                        state.parentList.forEachIndexed { index, parentItem ->
                            item {
                                // Every header receives the current coach-mark scope, but only the
                                // header drawn with showDivider true uses it, because
                                // viewAllCoachMark is applied only in that branch.
                                ShopByCategoryMainHeader(
                                    modifier = Modifier
                                        .animateItemPlacement()
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = ripple(color = Color.White),
                                        ) {
                                            // Parents are compared by categoryID with the last
                                            // one. For parentList [A, B, C], tapping C opens its
                                            // listing. Tapping A reports A, then toggles B. index
                                            // + 1 stays in range because the last index always
                                            // matches the last ID. Any earlier parent that shares
                                            // the last parent's ID is also treated as last.
                                            if (parentItem.categoryID == state.parentList.last().categoryID) {
                                                onOpenCategoryListingClicked(
                                                    parentItem
                                                )
                                            } else {
                                                onCategoryItemClicked(
                                                    parentItem
                                                )
                                                // This reads parentList from the state captured at
                                                // composition. If the list changes before the next
                                                // recomposition, the tap still acts on the older
                                                // list.
                                                viewModel.toggleCategorySelection(state.parentList[index + 1])
                                            }
                                        },
                                    category = parentItem,
                                    showDivider = parentItem.categoryID == state.parentList.last().categoryID,
                                    name = "",
                                    coachMarkScope = LocalCoachMarkScope.current,
                                )
                            }
                        }

                        // One row per child, drawn after all parent headers.
                        state.childList.forEach { item ->
                            item {
                                ShopByCategoryMainItem(
                                    modifier = Modifier
                                        .animateItemPlacement()
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = ripple(color = Color.White),
                                        ) {
                                            // Every child tap is reported through
                                            // onCategoryItemClicked first. Then the item's
                                            // parentID decides the next step.
                                            onCategoryItemClicked(item)

                                            // A child with a null parentID opens its listing in
                                            // addition to the click callback. Any other child is
                                            // passed to toggleCategorySelection, which changes the
                                            // tree shown.
                                            if (item.parentID == null) {
                                                onOpenCategoryListingClicked(
                                                    item
                                                )
                                            } else viewModel.toggleCategorySelection(item)
                                        },
                                    category = item,
                                    isChild = item.parentID == null
                                )
                            }
                        }
                    }
                }

                // The coach mark is requested only when categories are loaded, parentList is
                // non-empty and showCoachMark is set.
                state.categories?.let {
                    if (state.parentList.isNotEmpty() && state.showCoachMark) {
                        // Keying on state.categories re-runs show(true) only when the categories
                        // value changes, not on every recomposition. If the condition turns false,
                        // the effect leaves composition, and it launches again if the condition
                        // later comes back.
                        LaunchedEffect(state.categories) {
                            this@UnifyCoachMark.show(true)
                        }
                    }
                }

                val view = LocalView.current
                // The Unit key makes this run once when the screen enters composition, so the soft
                // keyboard is hidden on arrival but not after later recompositions.
                LaunchedEffect(Unit) {
                    view.hideKeyboard()
                }
            }
        }
    }
}

/**
 * Registers the "view all" target as coach-mark page 1, with the tooltip placed below a
 * rectangular highlight 200dp high, padded by 8dp. A null scope returns the receiver unchanged, so
 * callers may pass null freely.
 */
@Composable
private fun Modifier.viewAllCoachMark(
    coachMarkScope: CoachMarkScope?
): Modifier {
    if (coachMarkScope == null) return this
    // Despite its name, this holds half the screen width. On a 360dp wide screen the tooltip text
    // gets 180dp, and it wraps to at most 4 lines before ellipsizing.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp / 2
    return this.coachMark(
        coachMarkScope = coachMarkScope,
        pageId = 1,
        placement = ToolTipPlacement.Bottom,
        highlightedViewConfig = HighlightedViewConfig(
            shape = HighlightedViewConfig.Shape.Rect(height = 200.dp),
            padding = PaddingValues(8.dp)
        ),
        tooltipContent = {
            Text(
                modifier = Modifier.width(screenWidth),
                text = stringResource(id = R.string.coachmark_msg_explore_category),
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
            )
        },
    )
}
