package com.zaldedex.mydeal.features.productdetails

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData Observer. Equality follows the wrapped function, so a fresh
 * wrapper around the same function matches one already registered.
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) :
    androidx.lifecycle.Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Only another Observer that is also a FunctionAdapter can be equal, and then only when both
     * delegates are equal.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other != null && other is androidx.lifecycle.Observer<*>
                    && other is FunctionAdapter -> getFunctionDelegate() == other.getFunctionDelegate()
            else -> false
        }

    /**
     * Kept consistent with equals by hashing the same delegate.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
