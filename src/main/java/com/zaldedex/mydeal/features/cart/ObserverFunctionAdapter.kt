/*
 * Wraps a Kotlin function as a LiveData Observer that hands each changed value to that function.
 */
package com.zaldedex.mydeal.features.cart

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit
) : androidx.lifecycle.Observer<T>, FunctionAdapter {
    override fun onChanged(argument: T) {
        function.invoke(argument)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to an Observer that is also a FunctionAdapter wrapping an equal function, so two
     * wrappers of one function match; hashCode uses the same function.
     */
    override fun equals(other: Any?): Boolean {
        val observer = other as? androidx.lifecycle.Observer<*>
        val adapter = other as? FunctionAdapter
        return observer != null && adapter != null && getFunctionDelegate() == adapter.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
