/*
 * Adds a z-index entry to a modifier chain by appending a ZIndexElement holding the given value.
 */
package app.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement

fun Modifier.zIndex(zIndex: Float) = this.then(ZIndexElement(zIndex))
