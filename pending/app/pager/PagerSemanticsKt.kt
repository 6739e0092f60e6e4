/*
 * Keeps one PagerSemanticState per pager state and scroll direction across recompositions,
 * creating a new one only when either key changes.
 */
package app.pager

import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberPagerSemanticState(
    state: PagerState,
    reverseScrolling: Boolean
): LazyLayoutSemanticState = remember(state, reverseScrolling) {
    PagerSemanticState(state, reverseScrolling)
}
