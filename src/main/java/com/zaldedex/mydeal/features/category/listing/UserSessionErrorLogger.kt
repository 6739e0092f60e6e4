/*
 * Error consumer that writes the throwable to Timber's debug log and goes no further.
 */
package com.zaldedex.mydeal.features.category.listing

import timber.log.Timber

internal val getUserSessionErrorConsumer: (Throwable) -> Unit =
    {
        Timber.d(it)
    }
