/*
 * Groups the price display data for a product: an optional save label, a primary and a secondary
 * PricingItem, and an optional EdrRoundelInfo, all nullable and defaulting to null. The Parcel
 * constructor reads exactly what writeToParcel writes, in the same order. In equals and hashCode a
 * null field matches only null.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.common.EdrRoundelInfo
import com.zaldedex.module.domain.features.common.PricingItem

class Pricing(
  val saveLabelText: String? = null,
  val primaryPricingItem: PricingItem? = null,
  val secondaryPricingItem: PricingItem? = null,
  val edrRoundelInfo: EdrRoundelInfo? = null
) : Parcelable {
  override fun toString(): String {
    return "Pricing(saveLabelText=$saveLabelText, primaryPricingItem=$primaryPricingItem, secondaryPricingItem=$secondaryPricingItem, edrRoundelInfo=$edrRoundelInfo)"
  }

  /**
   * Each readInt reads a presence flag. When it is 0, takeIf yields null and the nested record is
   * skipped, so the parcel position stays aligned with what was written. Kotlin evaluates the
   * arguments left to right, which keeps the reads in write order.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readInt().takeIf { it != 0 }?.let { PricingItem.CREATOR.createFromParcel(parcel) },
    parcel.readInt().takeIf { it != 0 }?.let { PricingItem.CREATOR.createFromParcel(parcel) },
    parcel.readInt().takeIf { it != 0 }?.let { EdrRoundelInfo.CREATOR.createFromParcel(parcel) })

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // writeString accepts null, and the matching readString returns it as null.
    parcel.writeString(saveLabelText)
    // each nullable item is preceded by a flag: 0 for null, 1 when present
    if (primaryPricingItem == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      primaryPricingItem.writeToParcel(parcel, flags)
    }
    // With only secondaryPricingItem set, the parcel holds the label, 0, then 1 and the secondary
    // item, and then 0 for the roundel.
    if (secondaryPricingItem == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      secondaryPricingItem.writeToParcel(parcel, flags)
    }
    if (edrRoundelInfo == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      edrRoundelInfo.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Pricing) return false

    if (saveLabelText != other.saveLabelText) return false
    if (primaryPricingItem != other.primaryPricingItem) return false
    if (secondaryPricingItem != other.secondaryPricingItem) return false
    if (edrRoundelInfo != other.edrRoundelInfo) return false

    return true
  }

  override fun hashCode(): Int {
    var result = saveLabelText?.hashCode() ?: 0
    result = 31 * result + (primaryPricingItem?.hashCode() ?: 0)
    result = 31 * result + (secondaryPricingItem?.hashCode() ?: 0)
    result = 31 * result + (edrRoundelInfo?.hashCode() ?: 0)
    return result
  }

  companion object CREATOR : Parcelable.Creator<Pricing> {
    override fun createFromParcel(parcel: Parcel): Pricing {
      return Pricing(parcel)
    }

    override fun newArray(size: Int): Array<Pricing?> {
      return arrayOfNulls(size)
    }
  }
}
