/*
 * Exposes a z-index value as a coroutine context element that can be looked up in a context
 * through its companion Key.
 */
package app.layout

import kotlin.coroutines.CoroutineContext

interface ZIndexNode : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ZIndexNode>

    override val key: CoroutineContext.Key<*>
        get() = Key

    val zIndex: Float
}
