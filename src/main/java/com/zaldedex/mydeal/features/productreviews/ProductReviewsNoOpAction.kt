/*
 * A zero-argument callback whose invocation has no effect.
 */
package com.zaldedex.mydeal.features.productreviews

internal object ProductReviewsNoOpAction : Function0<Unit> {
  public override fun invoke(): Unit {
  }
}
