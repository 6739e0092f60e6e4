package com.solraren.android.api.model

/**
 * A purchase for the session-replay SDK: amount, ISO 4217 numeric currency code and an optional id.
 */
class Transaction private constructor(val value: Float, val currency: Int, val id: String?) {

    class Builder(private val value: Float, private val currency: Int) {
        private var id: String? = null

        fun id(id: String) = apply { this.id = id }

        fun build() = Transaction(value, currency, id)
    }

    companion object {
        @JvmStatic
        fun builder(value: Float, currency: Int) = Builder(value, currency)
    }
}
