/*
 * Factory contract that builds an EdrDelegateImpl from an Android context and an activity result
 * registry.
 */
package app.edr2

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import com.zaldedex.mydeal.features.edr.EdrDelegateImpl

interface EdrDelegate {
  fun createEdrDelegate(
    context: Context,
    registry: ActivityResultRegistry,
  ): EdrDelegateImpl
}
