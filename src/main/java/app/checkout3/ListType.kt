/*
 * Two singleton cases choosing ordered or unordered list style.
 */
package app.checkout3

sealed class ListType {
    object Ordered : ListType()
    object Unordered : ListType()
}
