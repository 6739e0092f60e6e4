/*
 * Draws shimmering placeholder blocks that stand in for the home screen while it loads.
 * LoadingHome stacks a carousel block, a leaderboard strip and two card rows, and each row splits
 * its width between two LoadingCard columns.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.module.common.ui.modifier.shimmer

@Composable
fun LoadingLeaderBoard() {
    // Padding comes before shimmer, so the shimmer fills only the inset area: full width minus
    // 32dp, at 73dp tall.
    Box(modifier = Modifier.fillMaxWidth().height(73.dp).padding(horizontal = 16.dp).shimmer())
}

@Composable
fun LoadingBannerCarousel() {
    Box(modifier = Modifier.fillMaxWidth().height(height = 234.dp).shimmer())
}

@Composable
fun LoadingCardsRow() {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Equal weights give each card half of the width left after the 16dp gap.
        LoadingCard(modifier = Modifier.weight(1f))
        LoadingCard(modifier = Modifier.weight(1f))
    }
}

@Composable
fun LoadingCard(modifier: Modifier) {
    Column(modifier = modifier) {
        Spacer(Modifier.fillMaxWidth().height(169.dp).shimmer())
        Spacer(modifier = Modifier.height(8.dp))
        Spacer(Modifier.fillMaxWidth().size(120.dp, 20.dp).shimmer())
        Spacer(modifier = Modifier.height(8.dp))
        Spacer(Modifier.fillMaxWidth().size(100.dp, 20.dp).shimmer())
        Spacer(modifier = Modifier.height(8.dp))
        Spacer(Modifier.fillMaxWidth().height(30.dp).shimmer())
        Spacer(modifier = Modifier.height(8.dp))
        // The top padding comes before the height, so it adds 8dp to the 8dp spacer above for a
        // 16dp gap. The shimmer then covers only the 40dp block below it.
        Spacer(Modifier.padding(top = 8.dp).fillMaxWidth().height(40.dp).shimmer())
    }
}

@Composable
fun LoadingHome() {
    Column(modifier = Modifier.padding(bottom = 16.dp)) {
        LoadingBannerCarousel()
        Spacer(modifier = Modifier.height(16.dp))
        LoadingLeaderBoard()
        Spacer(modifier = Modifier.height(16.dp))
        LoadingCardsRow()
        Spacer(modifier = Modifier.height(24.dp))
        LoadingCardsRow()
    }
}
