package com.zaldedex.module.domain.features.order

/**
 * Which way the freight changed when an order was created; label is the value the backend sends
 * in "freightChangeDirection" and takes back when the checkout is reloaded.
 */
enum class FreightChangeDirection(val label: String) {
    Increased("increased"),
    Decreased("decreased");

    companion object {
        fun fromLabel(label: String?): FreightChangeDirection? = values().firstOrNull { it.label == label }
    }
}
