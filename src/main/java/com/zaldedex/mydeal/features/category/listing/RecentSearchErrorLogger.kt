/*
 * Error consumer that logs the throwable at debug level through Timber and goes no further.
 */
package com.zaldedex.mydeal.features.category.listing

import timber.log.Timber

internal val modifyRecentProductsErrorConsumer: (Throwable) -> Unit = {
    Timber.d(it)
}
