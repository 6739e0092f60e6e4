package com.zaldedex.mydeal.features.productdetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality compares the wrapped function, so two observers around the same lambda are equal,
     * matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
