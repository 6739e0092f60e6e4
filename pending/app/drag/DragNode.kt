package app.drag

import androidx.compose.ui.node.DelegatableNode

/** Interface for nodes that can participate in drag and drop events. */
interface DragNode : DelegatableNode, DragListener
