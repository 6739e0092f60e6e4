/*
 * Message text with ordered or unordered list items plus arguments.
 */
package app.checkout3

import com.zaldedex.module.domain.features.confirm_order.Argument

data class ListMessage(
    val message: String,
    val listType: ListType,
    val listItems: List<String>,
    val args: List<Argument>,
)
