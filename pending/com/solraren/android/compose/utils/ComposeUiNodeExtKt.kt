/*
 * Wraps a LayoutNode in a ComposeUiNodeImpl, either taken directly or from a SemanticsNode. Each
 * call creates a new wrapper, so repeated calls do not share a cached semantics lookup.
 */
@file:JvmName("ComposeUiNodeExtKt")

package com.solraren.android.compose.utils

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode
import com.solraren.android.compose.ComposeUiNode

internal fun LayoutNode.toUiNode(): ComposeUiNode {
    val composeRootNode = this
    return mapLayoutNodeToUiNode(composeRootNode)
}

internal fun SemanticsNode.toUiNode(): ComposeUiNode {
    val layoutNode = this.q()
    return mapLayoutNodeToUiNode(layoutNode)
}

internal fun mapLayoutNodeToUiNode(layoutNode: LayoutNode): ComposeUiNode {
    return ComposeUiNodeImpl(layoutNode)
}
