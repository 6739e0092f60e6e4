package com.zaldedex.mydeal.features.confirm_order

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a one-argument function to an Observer (wraps a function as a LiveData Observer); wrappers
 * of the same function compare equal and share a hash code.
 */
internal class FunctionObserver<T>(private val function: Function1<T, Unit>) :
    Observer<T>,
    FunctionAdapter {
  override fun onChanged(
    value: T
  ) {
    function.invoke(value)
  }

  override fun getFunctionDelegate(): kotlin.Function<*> {
    return function
  }

  /**
   * Two wrappers around the same function compare equal, so removeObserver with a fresh wrapper
   * still finds the registered one.
   */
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
