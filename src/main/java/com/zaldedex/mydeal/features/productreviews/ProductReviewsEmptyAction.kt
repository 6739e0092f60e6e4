/*
 * A no-op callback object: invoking it does nothing and returns Unit.
 */
package com.zaldedex.mydeal.features.productreviews

private object ProductReviewsEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
