/*
 * Declares a host that composes content under a key and later disposes it by key.
 */
package app.saver

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** @suppress */
interface ReusableContentHost {
  fun compose(
    key: Any,
    content: @Composable () -> Unit,
    parentComposition: Composer?,
    changed: Int,
  )

  fun dispose(key: Any)
}
