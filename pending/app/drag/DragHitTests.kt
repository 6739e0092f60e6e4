package app.drag

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.traverseDescendants

internal fun DragNode.isHit(position: Offset): Boolean = isPointInBounds(this, position)

/** Dispatches [event] to [DragListener.onDragStart], then [DragListener.onDragDrop]. */
internal fun <T : DragListener> T.dispatchEvent(event: DragEvent) {
    // Both callbacks are always called, start first; enter, hover and exit are never called here.
    notifyEvent(this, event)
}

/** Calls [block] on this node and, if it asks to continue, on its descendants. */
internal inline fun <reified T : TraversableNode> T.traverse(
    noinline block: (T) -> TraverseDescendantsAction
) {
    traverseUntilStop(this, block)
}

/** Whether [position] lies within the bounds of [node] in root coordinates, edges included. */
private fun isPointInBounds(node: DragNode, position: Offset): Boolean {
    // An unattached node is never a hit, and this check comes before its layout node is looked up.
    if (!node.node.isAttached) return false
    val layoutNode = node.requireLayoutNode()
    val layoutCoordinates = layoutNode.coordinates
    if (!layoutCoordinates.isAttached) return false

    // Root position is read only once the coordinates are known to be attached.
    val topLeft = layoutCoordinates.positionInRoot()
    val size = layoutCoordinates.size

    val left = topLeft.x
    val top = topLeft.y
    // Edges count as inside: with top-left (10, 20) and size 30 by 40, the point (40, 60) is a
    // hit.
    return position.x in left..(left + size.width) && position.y in top..(top + size.height)
}

private fun notifyEvent(listener: DragListener, event: DragEvent) {
    return with(listener) {
        onDragStart(event)
        onDragDrop(event)
    }
}

/** Calls [block] on [node] and, if it returns [TraverseDescendantsAction.ContinueTraversal], on the descendants of [node]. */
private fun <T : TraversableNode> traverseUntilStop(
    node: T,
    block: (T) -> TraverseDescendantsAction
) {
    // If the block returns anything other than ContinueTraversal for this node, no descendant is
    // visited; each descendant's result steers the rest of the traversal.
    if (block(node) == TraverseDescendantsAction.ContinueTraversal) {
        node.traverseDescendants {
            block(it)
        }
    }
}
