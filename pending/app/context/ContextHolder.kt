package app.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.d_2

/**
 * A CoroutineContext element that holds a [d_2] value,
 * allowing it to be stored and retrieved from the coroutine context.
 *
 * @property delegate The held value
 */
public class ContextHolder(public val delegate: d_2) : CoroutineContext.Element {

    /**
     * The key used to identify this element in a CoroutineContext.
     */
    override val key: CoroutineContext.Key<ContextHolder> get() = Key

    /**
     * Companion object that implements CoroutineContext.Key to
     * identify ContextHolder instances in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<ContextHolder>
}
