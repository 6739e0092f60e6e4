/*
 * Draws a static shimmer skeleton of the product listing while real content is not yet available:
 * a centred title bar, a shorter centred result bar, a row of three category tiles and a
 * two-column grid of four deal cards. The top-level composable calls the section composables in a
 * fixed order with spacers between them. Each section builds its placeholders from fixed-size
 * boxes with the shimmer modifier. No state or parameters are involved, so every call draws the
 * same layout.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.module.common.ui.modifier.shimmer

@Composable
fun ProductListingLoadingScreen() {
    // The sections are emitted without a container of their own, so the caller's parent layout
    // decides how they are placed, and the spacers only act as vertical gaps when that parent is a
    // Column.
    LoadingName()
    Spacer(modifier = Modifier.height(4.dp))
    LoadingResult()
    Spacer(modifier = Modifier.height(4.dp))
    LoadingCategory()
    Spacer(modifier = Modifier.height(12.dp))
    LoadingDealList()
}

@Composable
fun LoadingName() {
    Row(
        modifier = Modifier.then(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ),
        horizontalArrangement = Arrangement.Center
    ) {
        // Padding comes before size, so the 12dp top gap lies outside the shimmer: the row is 34dp
        // tall while the shimmer stays 200 by 22dp.
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .size(200.dp, 22.dp)
                .shimmer()
        )
    }
}

@Composable
fun LoadingResult() {
    Row(
        modifier = Modifier.then(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ),
        horizontalArrangement = Arrangement.Center
    ) {
        // The same ordering as in LoadingName puts the 12dp bottom gap outside the 100 by 16dp
        // shimmer, which separates it from the category row below.
        Box(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .size(100.dp, 16.dp)
                .shimmer()
        )
    }
}

@Composable
fun LoadingCategory() {
    Row(
        modifier = Modifier.then(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The three 130dp tiles with 12dp gaps need 3 × 130 + 2 × 12 = 414dp, plus 24dp of
        // horizontal padding.
        LoadingCategoryItem()
        LoadingCategoryItem()
        LoadingCategoryItem()
    }
}

@Composable
fun LoadingCategoryItem() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(130.dp)
                .shimmer()
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .size(100.dp, 16.dp)
                .shimmer()
        )
    }
}

@Composable
fun LoadingDealList() {
    // The two fixed columns share the width that remains after 12dp of padding on each side and a
    // 12dp gap. On a 360dp width each cell is (360 − 24 − 12) / 2 = 162dp. Disabling user
    // scrolling keeps the placeholder still.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled = false,
        content = {
            items(4) {
                // Four items fill two rows of the two-column grid.
                LoadingDealItem()
            }
        }
    )
}

@Composable
fun LoadingDealItem() {
    // Width follows the grid cell while every height is fixed, so each card is 150 + 20 + 20 + 30
    // + 40 plus four 4dp spacers, which is 276dp tall.
    Column(
        modifier = Modifier.then(
            Modifier
                .fillMaxWidth()
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .shimmer()
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .size(120.dp, 20.dp)
                .shimmer()
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .size(100.dp, 20.dp)
                .shimmer()
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp)
                .shimmer()
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .shimmer()
        )
    }
}
