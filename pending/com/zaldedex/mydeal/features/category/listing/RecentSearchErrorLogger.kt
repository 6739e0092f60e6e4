package com.zaldedex.mydeal.features.category.listing

import logging.Logger

/**
 * Recent-products errors are only logged at debug level and never rethrown.
 */
internal val modifyRecentProductsErrorConsumer: (Throwable) -> Unit = {
    Logger.debug(it)
}
