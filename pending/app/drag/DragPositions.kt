package app.drag

import androidx.compose.ui.geometry.Offset

/** The position of this drag event, taken from the platform drag event's x and y. */
fun DragEvent.positionInRoot() : Offset = Offset(dragEvent.x, dragEvent.y)
