/*
 * Pairs an item title with an optional NavLink. equals, hashCode and toString all use both
 * properties.
 */
package app.sale.model

import com.zaldedex.module.domain.features.common.NavLink

class StaleItem(
  val itemTitle: String,
  val itemLink: NavLink?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as StaleItem

    if (itemTitle != other.itemTitle) return false
    // This relies on NavLink's own equals. A null link equals only another null link.
    if (itemLink != other.itemLink) return false

    return true
  }

  override fun hashCode(): Int {
    var result = itemTitle.hashCode()
    result = 31 * result + (itemLink?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "StaleItem(itemTitle=$itemTitle, itemLink=$itemLink)"
  }
}
