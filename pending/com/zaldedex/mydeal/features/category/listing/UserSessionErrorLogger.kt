package com.zaldedex.mydeal.features.category.listing

import logging.Logger

/**
 * Session lookup errors are only logged at debug level and never rethrown.
 */
internal val getUserSessionErrorConsumer: (Throwable) -> Unit =
    {
        Logger.debug(it)
    }
