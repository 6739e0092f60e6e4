/*
 * Describes one suburb suggestion as Gson maps it from JSON, with every field defaulted so an
 * instance can be built from any subset of fields. Equality and hashCode cover all eight fields,
 * and the companion holds one prebuilt suggestion.
 */
package com.zaldedex.module.domain.features.productdetails.model

import com.google.gson.annotations.SerializedName

/**
 * Fields left out of a constructor call hold -1, 0 or an empty string rather than null.
 */
class PostalSuburbSuggestion(
  @SerializedName("postalSuburbID")
  val postalSuburbId: Long = -1L,
  @SerializedName("id")
  val id: String = "",
  @SerializedName("value")
  val value: String = "",
  @SerializedName("label")
  val label: String = "",
  @SerializedName("sortOrder")
  val sortOrder: Int = 0,
  @SerializedName("postCode")
  val postCode: String = "",
  @SerializedName("suburb")
  val suburb: String = "",
  @SerializedName("state")
  val state: String = ""
) {
  override fun toString(): String {
    return "PostalSuburbSuggestion(postalSuburbId=$postalSuburbId, id=$id, value=$value, label=$label, sortOrder=$sortOrder, postCode=$postCode, suburb=$suburb, state=$state)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PostalSuburbSuggestion) return false

    if (postalSuburbId != other.postalSuburbId) return false
    if (id != other.id) return false
    if (value != other.value) return false
    if (label != other.label) return false
    if (sortOrder != other.sortOrder) return false
    if (postCode != other.postCode) return false
    if (suburb != other.suburb) return false
    if (state != other.state) return false

    return true
  }

  override fun hashCode(): Int {
    var result = postalSuburbId.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + value.hashCode()
    result = 31 * result + label.hashCode()
    result = 31 * result + sortOrder.hashCode()
    result = 31 * result + postCode.hashCode()
    result = 31 * result + suburb.hashCode()
    result = 31 * result + state.hashCode()
    return result
  }

  companion object {
    /**
     * A single shared instance with all eight fields filled in; since the class defines value
     * equality, any other suggestion with the same eight values equals it.
     */
    val defaultSuggestion = PostalSuburbSuggestion(
      postalSuburbId = 17326L, id = "2000;SYDNEY",
      value = "SYDNEY NSW 2000", label = "SYDNEY NSW 2000", sortOrder = 5,
      postCode = "2000", suburb = "SYDNEY", state = "NSW"
    )
  }
}
