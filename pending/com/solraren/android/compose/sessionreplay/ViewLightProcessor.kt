/*
 * Builds a tree of ViewLight records mirroring a Compose node tree. process hands the walker a
 * NodeCallback holding the root record. onNode creates a child record, attaches it to its parent's
 * children list and fills it through applyValues. It returns the new record, which becomes the
 * parent for the node's descendants, and masking carries down from parent to child unless a node
 * sets it itself.
 */
package com.solraren.android.compose.sessionreplay

import com.solraren.android.compose.ComposeTreeWalker
import com.solraren.android.compose.ComposeTreeWalkerCallback
import com.solraren.android.compose.ComposeUiNode
import com.solraren.android.core.communication.sessionreplay.ViewLight
import n0.i_2

internal class ViewLightProcessor(private val composeTreeWalker: ComposeTreeWalker = ComposeTreeWalker()) {

    fun process(
        root: ComposeUiNode,
        androidViewLight: ViewLight,
        isSnapshotFromSrEnabled: Boolean = false,
    ) {
        composeTreeWalker.walkRecursively(root, callback = NodeCallback(androidViewLight, isSnapshotFromSrEnabled))
    }

    internal class NodeCallback(
        val viewLight: ViewLight,
        val isSnapshotFromSrEnabled: Boolean,
    ) : ComposeTreeWalkerCallback {
        override fun onNode(
            parentViewLight: Any?,
            node: ComposeUiNode,
            bounds: i_2,
            nodeName: String,
            index: Int,
            clippedPercentage: Float,
        ): Any {
            // A null parent attaches the node directly under the root record given to process; a
            // non-null parent must be a ViewLight, or the cast throws ClassCastException.
            val currentViewLight = if (parentViewLight != null) {
                (parentViewLight as ViewLight)
            } else {
                viewLight
            }

            val newViewLight = ViewLight.obtain().also {
                it.parentId = currentViewLight.recordingId
                // The child count is read before the add, so siblings get indexes 0, 1, 2 in the
                // order onNode reaches them.
                it.indexInParent = currentViewLight.children.size
                currentViewLight.children.add(it)
                if (isSnapshotFromSrEnabled) {
                    it.className = nodeName
                    it.incrementalPath = "$nodeName:eq($index)"
                }
            }

            val semantics = node.getSemanticsNode()
            val layoutInfo = node.getLayoutInfo()
            // An explicit SrMasked value on the node wins in either direction; if the key is
            // absent, the parent's flag is kept, so a child of a masked parent with no key stays
            // masked.
            val isMasked =
                semantics?.n()?.shouldBeMasked() ?: currentViewLight.isMasked
            applyValues(newViewLight, semantics, layoutInfo, bounds, clippedPercentage, isMasked)

            return newViewLight
        }
    }
}
