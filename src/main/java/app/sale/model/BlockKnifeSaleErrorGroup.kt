/*
 * Groups a list of StaleItem entries with one error message, and both default to empty. Equality
 * and hashing cover both fields.
 */
package app.sale.model

class BlockKnifeSaleErrorGroup(
  val items: List<StaleItem> = emptyList(),
  val errorMessage: String = ""
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as BlockKnifeSaleErrorGroup

    // List equality compares elements pairwise through StaleItem.equals and is order-sensitive.
    // The same items in another order make the groups unequal.
    if (items != other.items) return false
    if (errorMessage != other.errorMessage) return false

    return true
  }

  override fun hashCode(): Int {
    var result = items.hashCode()
    result = 31 * result + errorMessage.hashCode()
    return result
  }

  override fun toString(): String {
    return "BlockKnifeSaleErrorGroup(items=$items, errorMessage=$errorMessage)"
  }
}
