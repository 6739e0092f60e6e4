package com.zaldedex.module.domain.features.common

import Ec.c_2

enum class PriceType {
    @c_2("FromSellPrice")
    FROM_SELL_PRICE,
    @c_2("SellPrice")
    SELL_PRICE,
    @c_2("RRP")
    RRP,
    @c_2("WasPrice")
    WAS_PRICE,
    /**
     * Carries no annotation; PricingItem falls back to this when no price type is given.
     */
    UNKNOWN
}
