package com.zaldedex.mydeal.features.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.MyDealSearchTextField

/**
 * The home search field only opens the search screen: typed text is ignored and focus calls onSearchFocus.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeSearchBar(onSearchFocus: () -> Unit) {
    MyDealSearchTextField(
        label = stringResource(R.string.myd_home_search_hint),
        textValue = "",
        onValueChange = {},
        onClearClick = {},
        onFocus = onSearchFocus,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
    )
}
