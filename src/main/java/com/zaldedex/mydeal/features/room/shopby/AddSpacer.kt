/*
 * Adds a fixed 12dp square gap. It can only be called where a LazyItemScope receiver is available,
 * such as inside lazy list item content.
 */
package com.zaldedex.mydeal.features.room.shopby

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.addSpacer() {
    Spacer(modifier = Modifier.size(12.dp))
}
