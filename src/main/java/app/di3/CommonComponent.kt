/*
 * Declares what the SDK's shared component exposes and how it is created. The Factory takes only a
 * context and a font map, so every other member comes from the component's own bindings.
 */
package app.di3

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.raltetia.font.FontFamilyStore
import com.raltetia.core.config.RoktSdkConfig
import com.raltetia.core.lifecycle.LifeCycleObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** The SDK's common component: what every other component of the SDK reads from it. */
interface CommonComponent {
    val context: Context
    val coroutineIODispatcher: CoroutineDispatcher
    val coroutineMainDispatcher: CoroutineDispatcher
    val diagnosticScope: CoroutineScope
    val fontFamilyStore: FontFamilyStore
    val fontMap: Map<String, String>
    val lifecycle: Lifecycle
    val roktLifeCycleObserver: LifeCycleObserver
    val roktSdkConfig: RoktSdkConfig

    interface Factory {
        /**
         * fontMap has the type SdkModule.provideFontFamilyStore turns into the font store.
         */
        fun create(context: Context, fontMap: Map<String, String>): CommonComponent
    }
}
