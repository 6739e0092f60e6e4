/*
 * Finds a vertically scrollable Compose semantics node and wraps it in a ComposeScroller. A node
 * qualifies only if it has both a vertical scroll axis range and a ScrollBy action.
 * findComposeScroller first searches the nodes under the given coordinates, innermost first. If no
 * coordinates are given or none of those nodes qualify, it falls back to a depth-first search from
 * the root.
 */
package com.solraren.android.compose.analytics.scroller

import android.graphics.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ModifierInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.solraren.android.compose.ComposeTreeWalker
import com.solraren.android.compose.analytics.scroller.verticalscroller.VerticalLazyScroller
import com.solraren.android.compose.analytics.scroller.verticalscroller.VerticalScroller
import com.solraren.android.compose.utils.toUiNode
import com.solraren.android.core.communication.compose.ComposeScroller
import com.solraren.android.core.utils.reversedList

internal fun createScroller(node: SemanticsNode): ComposeScroller? {
    val verticalScrollAxisRange = node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
    val scrollBy = node.config.getOrNull(SemanticsActions.ScrollBy)?.action

    if (verticalScrollAxisRange == null || scrollBy == null) {
        return null
    }

    val hasLazyModifier = hasLazyLayoutModifier(node.layoutInfo.getModifierInfo())

    // A lazy layout modifier counts as a single-row collection even without collection info
    val rows = node.config.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount ?: 0
    // Example: with no CollectionInfo (rows 0) and a lazy modifier, maxRows is 1; with
    // CollectionInfo of 5 rows it is 5, which gives a plain VerticalScroller.
    val maxRows = maxOf(rows, if (hasLazyModifier) 1 else 0)
    val scrollToIndex = node.config.getOrNull(SemanticsActions.ScrollToIndex)?.action

    // Float window bounds are cut to Int with toInt, which rounds toward zero, so a left edge of
    // 10.7 becomes 10.
    val frame = node.boundsInWindow.let {
        Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt())
    }

    // The lazy variant needs exactly one row plus a ScrollToIndex action; otherwise the
    // ScrollBy-only scroller is keyed by the node's semantics id.
    return if (maxRows == 1 && scrollToIndex != null) {
        VerticalLazyScroller(scrollToIndex, scrollBy, verticalScrollAxisRange, frame, node.toUiNode())
    } else {
        VerticalScroller(node.layoutInfo.semanticsId.toString(), frame, verticalScrollAxisRange, scrollBy)
    }
}

internal fun findComposeScroller(rootNode: SemanticsNode, targetCoordinates: Offset? = null): ComposeScroller? {
    return createScrollerFromLastInteraction(rootNode, targetCoordinates)
        ?: findComposeScrollerFromNode(rootNode)
}

private fun createScrollerFromLastInteraction(rootNode: SemanticsNode, targetCoordinates: Offset?): ComposeScroller? {
    if (targetCoordinates == null) {
        return null
    }

    val path = ComposeTreeWalker().getNodesPath(rootNode.toUiNode(), targetCoordinates)
    // Reversing the path puts the innermost node first, and the sequence stops at the first node
    // that yields a scroller.
    val firstScroller = path.reversedList()
        .asSequence()
        .filterIsInstance<SemanticsNode>()
        .firstNotNullOfOrNull { createScroller(it) }
    return firstScroller
}

/**
 * Pre-order search: the node itself is checked before its children, children in list order, and
 * the first match wins.
 */
private fun findComposeScrollerFromNode(rootNode: SemanticsNode): ComposeScroller? {
    var scroller: ComposeScroller? = createScroller(rootNode)
    if (scroller != null) {
        return scroller
    }

    for (child in rootNode.children) {
        scroller = findComposeScrollerFromNode(child)
        if (scroller != null) {
            return scroller
        }
    }

    return null
}

internal fun hasLazyLayoutModifier(
    modifierInfos: List<ModifierInfo>,
    classNameResolver: ClassNameResolver = DefaultClassNameResolver()
): Boolean {
    // An empty list returns false; otherwise true once any resolved name contains "LazyLayout".
    return modifierInfos.any { modifierInfo ->
        val modifierClassName: String = classNameResolver(modifierInfo.modifier) as String
        return@any modifierClassName.contains("LazyLayout")
    }
}
