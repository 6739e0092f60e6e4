/*
 * Error consumer that discards every throwable without logging or rethrowing it.
 */
package com.zaldedex.mydeal.features.category.listing

internal val trendingDealsErrorConsumer: (Throwable) -> Unit = {
    /* Do nothing */
}
