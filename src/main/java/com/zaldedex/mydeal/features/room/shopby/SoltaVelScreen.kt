/*
 * Builds the Compose UI for a room shop-by screen. It shows a white header with a back icon and a
 * search field. Once the view model's state holds room sections, it adds a vertical list with an
 * optional banner and one horizontal slider per section. SoltaVelScreen collects viewModel.state,
 * so each new state recomposes the list. RoomSubCategorySlider renders one section and reports a
 * click by the item's navLink id, which the screen forwards to onSubCategoryItemClicked;
 * navigation is left to the callers through the back, search-focus and click lambdas.
 */
package com.zaldedex.mydeal.features.room.shopby

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.ui.theme.headingFontFamily
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.MyDealSearchTextField
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import analytics.ViewUnmasker
import app.rooms.RoomSectionContent
import com.zaldedex.module.common.ui.theme.AppTheme

/**
 * Stacks text over an image in a Box. The Text is the later child, so it draws on top of the
 * image, centred across the full width with 8dp padding and cut to one ellipsized line.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BannerItem(
    bannerUrl: String,
    bannerText: String
) {
    Box(modifier = Modifier.fillMaxWidth(), Alignment.TopStart) {
        // Height follows width at 3.75:1. Inside the LazyColumn the height is unbounded, so a
        // 375dp-wide box gives a 100dp-tall image, cropped to fill. The same drawable id is shown
        // while loading and on failure.
        GlideImage(
            model = bannerUrl,
            contentDescription = "category image",
            modifier = Modifier
                .aspectRatio(3.75f, true),
            contentScale = ContentScale.Crop,
            loading = placeholder(2131231127),
            failure = placeholder(2131231127)
        )

        Text(text = bannerText, modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(id = 2131100585),
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = headingFontFamily,
            ),
        )
    }

}

/**
 * Shows one section as an optional title above a horizontal row of 145dp cards, each an image and
 * a title. A click passes that card's navLink.id to onItemClick. A scrollIndex of -1 means no
 * programmatic scroll.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RoomSubCategorySlider(
    state: LazyListState = rememberLazyListState(),
    roomSectionContent: List<RoomSectionContent>,
    title: String?,
    paddingStart: Dp,
    scrollIndex: Int = -1,
    onItemClick: (Int) -> Unit,
) {
    Column(modifier = Modifier) {
        // Null and empty titles both skip the heading, so no blank row is left above the slider.
        if (!title.isNullOrEmpty()) {
            Text(text = title, modifier = Modifier.padding(start = paddingStart), textAlign = TextAlign.Start, style = AppTheme.typography.titleSemiBold)
        }
        // contentPadding puts paddingStart before the first card and after the last, and spacedBy
        // adds 12dp only between cards. With 12dp padding, the second card starts at 12 + 145 + 12
        // = 169dp.
        LazyRow(
            state = state,
            modifier = Modifier.padding(vertical = 12.dp),
            contentPadding = PaddingValues(horizontal = paddingStart),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(roomSectionContent) { item ->
                Column(
                    modifier = Modifier
                        .width(145.dp)
                        .clickable {
                            onItemClick(item.navLink.id)
                        }
                ) {
                    GlideImage(
                        model = item.imageURL,
                        contentDescription = "deal image",
                        modifier = Modifier
                            .size(145.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .border(1.dp, colorResource(id = 2131099677), RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop,
                        loading = placeholder(2131231127),
                        failure = placeholder(2131231127)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // minLines and maxLines are both 2, so every title takes the same two-line
                    // height. Short and long titles then leave the cards aligned.
                    Text(text = item.title, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center, maxLines = 2, minLines = 2, style = AppTheme.typography.subHead)
                }
            }
        }
    } // End of column

    // Scroll to the selected item when the scrollIndex changes
    LaunchedEffect(scrollIndex) {
        // The effect is keyed on scrollIndex, so it runs on first composition and again only when
        // the index changes; scrollToItem jumps without animation. The screen passes 0, so each
        // slider starts at its first card.
        if (scrollIndex != -1) {
            state.scrollToItem(scrollIndex)
        }
    }
}



/**
 * Reads the view model's state with collectAsState, so each emission recomposes the screen. The
 * header sits outside the lazy list and does not scroll with it.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SoltaVelScreen(
    viewModel: SoltaVelViewModel,
    onBackClicked: () -> Unit,
    onSearchBarFocusedClicked: () -> Unit,
    onSubCategoryItemClicked: (superCategoryId: Int) -> Unit
) {
    val uiState by viewModel.state.collectAsState()

    Column(Modifier.fillMaxWidth()
        .fillMaxHeight()
        .background(colorResource(id = 2131099676))) {

        // The query lives only in this composition. Typing updates it, the clear button resets it
        // to an empty string, and focusing the field calls onSearchBarFocusedClicked.
        var searchQuery by remember { mutableStateOf("") }
        Column(modifier = Modifier.background(Color.White)) {

            // toolbar
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .clickable {
                            onBackClicked()
                        }
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(colorResource(id = 2131100585)))

                MyDealSearchTextField(
                    label = stringResource(id = 2131952139),
                    textValue = searchQuery,
                    onValueChange = { searchQuery = it },
                    onClearClick = { searchQuery = "" },
                    onFocus = onSearchBarFocusedClicked,
                    modifier = Modifier
                        .background(Color.White)
                        .padding(start = 10.dp, end = 10.dp, bottom = 0.dp)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
        }

        // While roomSections is null, only the header is drawn. weight(1f, false) lets the list
        // take the height left under the header, without stretching it to fill that space when its
        // content is shorter.
        uiState.roomSections?.let { sections ->
            LazyColumn(modifier = Modifier.weight(1f, false)) {

                item {
                    // A null bannerImageURL leaves this item empty, so the first section's 16dp
                    // spacer then sits right under the header. The text passed is empty, so only
                    // the image shows.
                    sections.bannerImageURL?.let { BannerItem(bannerUrl = it, bannerText = "") }
                }

                // Adds one lazy item per section, each a 16dp spacer followed by that section's
                // slider. Each slider keeps its own LazyListState from its default argument.
                for (section in sections.sections) {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))

                        RoomSubCategorySlider(roomSectionContent = section.content, title = section.sectionName, paddingStart = 12.dp, scrollIndex = 0, onItemClick = {
                            onSubCategoryItemClicked(it)
                        })
                    }
                }// End of items

                // Adds 16dp of space after the last slider.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }// End of lazyColumn

        }

        // The view is read during composition and used by an effect keyed on Unit.
        // ViewUnmasker.unmask therefore runs once when the screen enters composition, not on each
        // recomposition.
        val view = LocalView.current
        LaunchedEffect(Unit) {
            ViewUnmasker.unmask(view)
        }
    }// End of column

}// End of composable
