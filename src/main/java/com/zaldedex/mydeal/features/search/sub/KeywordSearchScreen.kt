/*
 * Renders the keyword search screen. It shows a search bar whose expanded content is a lazy list
 * of suggestion sections, chosen from the query and view state that SearchViewModel exposes as
 * flows. Typing goes back to the model through updateQuery. Tapping an item hides the soft
 * keyboard and then hands the item to one of the caller's callbacks. With an empty query, a
 * signed-out view shows trending and room sections, and any other view shows recent searches and a
 * recently viewed slider; with a non-empty query it shows suggestion, category and brand sections.
 * Two LazyListScope builders emit each section's header and rows, and they skip sections whose
 * lists are empty.
 */
package com.zaldedex.mydeal.features.search.sub

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.MyDealSearchBar
import com.zaldedex.mydeal.ui.components.RecentlyViewedSlider
import com.solraren.android.compose.analytics.TriggeredOnResume
import com.zaldedex.mydeal.domain.model.RecentlyViewed
import search.SearchSuggestions
import analytics.ViewUnmasker
import suggestion.SearchSuggestionItemVO
import app.theme.ColorPalette
import app.theme.TypographyProvider

/**
 * The caller owns navigation and submission through the callbacks. The model only supplies state,
 * receives query edits and handles the clear actions, and it defaults to a Hilt-provided instance.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun KeywordSearchScreen(
    model: SearchViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onSuggestionFallbackItemClick: (SearchSuggestionItemVO) -> Unit,
    onSearchSuggestionItemClick: (SearchSuggestionItemVO) -> Unit,
    onRecentSearchItemClick: (SearchSuggestionItemVO) -> Unit,
    onDealItemClick: (NavLink) -> Unit,
    onQuerySubmit: (String) -> Unit,
) {
    // Both flows are collected as Compose State, so a new view state or a new query value
    // recomposes the screen and can switch which branch of sections below is shown.
    val suggestions: State<SearchSuggestions> = model.viewStateFlow.collectAsState()
    val query = model.searchQueryFlow.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // Intercepts the system back gesture so it runs the same onBackClick that the search bar's
    // leading icon uses.
    BackHandler {
        onBackClick()
    }

    AppTheme {
        // testTagsAsResourceId exposes the testTag strings set further down, such as the
        // "id_search_..." tags, as resource ids to UI automation tools.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .semantics { testTagsAsResourceId = true },
        ) {
            // The bar is always expanded, and its trailing lambda supplies the suggestion list as
            // its content. onQuerySubmit forwards the submitted text unchanged to the caller.
            MyDealSearchBar(
                placeHolder = stringResource(id = R.string.search_keywords_hint),
                searchQuery = query.getQuery(),
                onValueChange = model::updateQuery,
                onBackClick = onBackClick,
                onQuerySubmit = { query ->
                    onQuerySubmit(query)
                },
                leadingIcon = R.drawable.ic_back_arrow,
                expanded = true,
            ) {
                LazyColumn {
                    // The query text alone picks between the empty-query sections and the
                    // typed-query sections; the view state decides which of their lists exist.
                    if (query.getQuery().isEmpty()) {
                        // isSignedOutView on the view state decides between the trending and room
                        // sections and the recent-search and recently viewed sections.
                        if (suggestions.getSuggestions().isSignedOutView()) {
                            // A null section list is skipped here, and an empty one is skipped
                            // inside buildSuggestionList, so neither produces a header.
                            suggestions.getSuggestions().trendingCategories?.let { trendingSuggestions ->
                                buildSuggestionList(
                                    titleResId = R.string.search_trending_title,
                                    titleTag = "id_search_trendingcategories_title",
                                    suggestionList = trendingSuggestions,
                                    keyTag = "id_search_selector_trending_index_",
                                    onItemClick = {
                                        keyboardController?.hide()
                                        onSuggestionFallbackItemClick(it)
                                    },
                                )
                            }
                            // Room items share the fallback click callback with trending items, so
                            // the caller cannot tell the two sections apart from the callback
                            // alone.
                            suggestions.getSuggestions().shopByRooms?.let { roomSuggestions ->
                                buildSuggestionList(
                                    titleResId = R.string.search_room_title,
                                    titleTag = "id_search_soltavel_title",
                                    suggestionList = roomSuggestions,
                                    keyTag = "id_search_selector_room_index_",
                                    onItemClick = {
                                        keyboardController?.hide()
                                        onSuggestionFallbackItemClick(it)
                                    },
                                )
                            }
                        } else {
                            // Recent searches are the only section that passes onClearClick.
                            // Tapping a row's clear icon calls saveSearchQuery with that row's
                            // title and then loadRecentSearches, so the list is reloaded from the
                            // model.
                            suggestions.getSuggestions().recentSearches?.let { recentSearches ->
                                buildSuggestionList(
                                    titleResId = R.string.search_recent_title,
                                    titleTag = "id_search_recentlysearched_title",
                                    suggestionList = recentSearches,
                                    keyTag = "id_search_selector_recentsearched_index_",
                                    onItemClick = {
                                        keyboardController?.hide()
                                        onRecentSearchItemClick(it)
                                    },
                                    onClearClick = { text ->
                                        model.saveSearchQuery(text)
                                        model.loadRecentSearches()
                                    },
                                )
                            }
                            // The clear-all action calls clearRecentSearches and then
                            // loadSuggestions, so the whole view state is requested again rather
                            // than just this slider.
                            suggestions.getSuggestions().recentlyViewed?.let { recentlyViewedSuggestions ->
                                buildRecentViewedSlider(
                                    title = R.string.search_recentlyviewed_title,
                                    recentlyViewedList = recentlyViewedSuggestions,
                                    onItemClick = { navLink ->
                                        keyboardController?.hide()
                                        onDealItemClick(navLink)
                                    },
                                    onClearAll = {
                                        model.clearRecentSearches()
                                        model.loadSuggestions()
                                    },
                                )
                            }
                        }
                    } else {
                        // No titleResId is passed, so plain query suggestions appear without a
                        // header row, directly under the search bar.
                        suggestions.getSuggestions().suggestions?.let { searchSuggestions ->
                            buildSuggestionList(
                                suggestionList = searchSuggestions,
                                keyTag = "id_selector_searchsuggestions_index_",
                                onItemClick = {
                                    keyboardController?.hide()
                                    onSearchSuggestionItemClick(it)
                                },
                            )
                        }
                        suggestions.getSuggestions().categories?.let { categorySuggestions ->
                            buildSuggestionList(
                                titleResId = R.string.search_category_title,
                                titleTag = "id_search_categorysuggestions_title",
                                suggestionList = categorySuggestions,
                                keyTag = "id_selector_categorysuggestions_index_",
                                onItemClick = {
                                    keyboardController?.hide()
                                    onSearchSuggestionItemClick(it)
                                },
                            )
                        }
                        suggestions.getSuggestions().brands?.let { brandSuggestions ->
                            buildSuggestionList(
                                titleResId = R.string.search_brand_title,
                                titleTag = "id_search_brandsuggestions_title",
                                suggestionList = brandSuggestions,
                                keyTag = "id_selector_brandsuggestions_index_",
                                onItemClick = {
                                    keyboardController?.hide()
                                    onSearchSuggestionItemClick(it)
                                },
                            )
                        }
                    }
                }
            }
        }

        // Keyed on Unit, so one collector starts when this enters composition and is cancelled
        // when it leaves. Each message from searchEvents is shown as a long Toast.
        LaunchedEffect(Unit) {
            model.searchEvents.collect { message ->
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
    }
    // The host View is read during composition and handed to ViewUnmasker.unmask inside the
    // TriggeredOnResume block.
    val view = LocalView.current
    TriggeredOnResume {
        ViewUnmasker.unmask(view)
    }
}

/**
 * Reads State.value. Doing this inside composition subscribes the caller to later changes of the
 * view state.
 */
private fun State<SearchSuggestions>.getSuggestions(): SearchSuggestions {
    return this.value
}

/**
 * Same as getSuggestions, but for the query string State.
 */
private fun State<String>.getQuery(): String {
    return this.value
}

/**
 * Emits an optional header item followed by one row per suggestion into the enclosing LazyColumn.
 * onClearClick defaults to a no-op, so the clear icon does nothing in sections that don't pass it.
 */
private fun LazyListScope.buildSuggestionList(
    @StringRes titleResId: Int? = null,
    titleTag: String? = null,
    suggestionList: List<SearchSuggestionItemVO>,
    keyTag: String? = null,
    onItemClick: (SearchSuggestionItemVO) -> Unit,
    onClearClick: (String) -> Unit = {},
) {
    // An empty list emits nothing at all, not even the header.
    if (suggestionList.isNotEmpty()) {
        // The header appears only when titleResId is given. A null titleTag becomes an empty test
        // tag through orEmpty.
        titleResId?.let { stringResId ->
            item {
                Text(
                    modifier =
                        Modifier
                            .testTag(titleTag.orEmpty())
                            .fillMaxWidth()
                            .background(color = ColorPalette.offWhite)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    text = stringResource(id = stringResId),
                    style = TypographyProvider.getTypography().bodyLarge,
                    color = ColorPalette.grey,
                )
            }
        }
        // itemsIndexed is called without a key, so rows are identified by position. The position
        // also drives the test tags and the divider rule below.
        itemsIndexed(suggestionList) { position, item ->
            Row(
                modifier =
                    Modifier
                        .clickable { onItemClick.invoke(item) }
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The test tag is keyTag plus the position; for example, the third trending row
                // gets "id_search_selector_trending_index_2". weight(1f) gives the title all the
                // width left beside the icon, and the text is cut to one ellipsized line.
                Text(
                    text = item.title,
                    modifier = Modifier
                        .testTag("${keyTag.orEmpty()}$position")
                        .weight(1f),
                    style = TypographyProvider.getTypography().bodyMedium,
                    color = ColorPalette.darkGrey,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The clear icon appears only for items flagged deletable and passes item.title,
                // not the item, to onClearClick.
                if (item.isDeletable) {
                    Icon(
                        modifier =
                            Modifier
                                .testTag("id_search_button_clear_index_$position")
                                .clickable { onClearClick.invoke(item.title) }
                                .padding(start = 4.dp),
                        imageVector = Icons.Filled.Clear,
                        contentDescription = "Delete",
                        tint = ColorPalette.silver,
                    )
                }
            }
            // A divider follows every row except the last; with 3 items, dividers follow positions
            // 0 and 1 only.
            if (position != suggestionList.size - 1) {
                Divider(
                    modifier =
                        Modifier.padding(
                            horizontal = 16.dp,
                        ),
                )
            }
        }
    }
}

/**
 * Emits a header row with a clear-all action, followed by a horizontal slider, as two separate
 * list items.
 */
fun LazyListScope.buildRecentViewedSlider(
    @StringRes title: Int,
    recentlyViewedList: List<RecentlyViewed>,
    onItemClick: (NavLink) -> Unit,
    onClearAll: () -> Unit,
) {
    // An empty list emits neither the header nor the slider.
    if (recentlyViewedList.isNotEmpty()) {
        item {
            // The title takes weight 1f, which pushes the clear-all text to the row's end.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(color = ColorPalette.offWhite)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(id = title),
                    modifier =
                        Modifier
                            .testTag("id_search_recentlyviewed_title")
                            .weight(1f),
                    style = TypographyProvider.getTypography().bodyLarge,
                    color = ColorPalette.grey,
                )
                Text(
                    text = stringResource(id = R.string.search_clearall_button),
                    modifier =
                        Modifier
                            .testTag("id_search_button_clearall")
                            .clickable { onClearAll.invoke() },
                    style = TypographyProvider.getTypography().bodyLarge,
                    color = ColorPalette.orange,
                )
            }
        }

        item {
            // The value the slider reports for a tapped entry is converted with toInt and wrapped
            // in a NavLink of type DEAL before being passed to onItemClick.
            RecentlyViewedSlider(
                recentlyViewedList = recentlyViewedList,
                horizontalPadding = 16.dp,
                onItemClick = {
                    onItemClick.invoke(
                        NavLink(
                            LinkType.DEAL,
                            it.toInt(),
                        ),
                    )
                },
            )
        }
    }
}
