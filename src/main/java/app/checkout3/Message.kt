/*
 * Wraps a standard or a list message; with both null it counts as empty.
 */
package app.checkout3

import com.zaldedex.module.domain.features.confirm_order.StandardMessage

data class Message(
    val standardMsg: StandardMessage? = null,
    val listMsg: ListMessage? = null
) {

    fun isEmpty(): Boolean = standardMsg == null && listMsg == null

    /**
     * Always the exact negation of isEmpty.
     */
    fun hasContent(): Boolean = standardMsg != null || listMsg != null
}
