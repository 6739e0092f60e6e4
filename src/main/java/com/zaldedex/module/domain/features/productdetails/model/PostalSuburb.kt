/*
 * Wraps the suburb suggestion list from a JSON response. The list may be null; two instances are
 * equal when both lists are null or equal element by element, and a null list hashes to 0.
 */
package com.zaldedex.module.domain.features.productdetails.model

import com.google.gson.annotations.SerializedName

class PostalSuburb(
  @SerializedName("postalSuburbSuggestions")
  val suggestions: List<PostalSuburbSuggestion>?
) {
  override fun toString(): String {
    return "PostalSuburb(suggestions=$suggestions)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PostalSuburb) return false

    if (suggestions != other.suggestions) return false

    return true
  }

  override fun hashCode(): Int {
    return suggestions?.hashCode() ?: 0
  }
}
