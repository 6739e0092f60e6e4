/*
 * Provides the parts behind the SDK's common component: IO and main dispatchers, a diagnostic
 * scope on a given dispatcher, the process lifecycle and its observer, and a font store loaded
 * from the font map.
 */
package app.di3

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.raltetia.font.FontFamilyStore
import app.raltetia.util.FontLoader
import com.raltetia.core.lifecycle.LifeCycleObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** What the SDK's common component is made of: dispatchers, the process lifecycle and the font store. */
object SdkModule {
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its other
     * children.
     */
    fun provideDiagnosticScope(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * This is the lifecycle of the whole process, not of a single activity.
     */
    fun provideLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    fun provideLifeCycleObserver(lifecycle: Lifecycle, context: Context): LifeCycleObserver = LifeCycleObserver(lifecycle)

    fun provideFontFamilyStore(fontMap: Map<String, String>): FontFamilyStore = FontLoader(fontMap)
}
