package com.zaldedex.mydeal.features.confirm_order

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a one-argument function to an Observer; wrappers of the same function compare equal and
 * share a hash code.
 */
internal class FunctionObserver(private val function: kotlin.Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
  override fun onChanged(
    value: Any?
  ) {
    function.invoke(value)
  }

  override fun getFunctionDelegate(): kotlin.Function<*> {
    return function
  }

  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*> || other !is FunctionAdapter) {
      return false
    }
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
