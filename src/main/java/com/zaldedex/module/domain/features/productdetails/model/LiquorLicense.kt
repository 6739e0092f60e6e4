/*
 * Carries three text fields of a liquor license, makes them Parcelable, and gives value equality
 * over all three.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable

class LiquorLicense(
  val label: String,
  val info: String,
  val additionalInfo: String
) : Parcelable {
  override fun toString(): String {
    return "LiquorLicense(label=$label, info=$info, additionalInfo=$additionalInfo)"
  }

  /**
   * Reads label, info and additionalInfo in the order writeToParcel wrote them; the !! throws if a
   * null string comes back, so all three must be present.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(label)
    parcel.writeString(info)
    parcel.writeString(additionalInfo)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LiquorLicense) return false

    if (label != other.label) return false
    if (info != other.info) return false
    if (additionalInfo != other.additionalInfo) return false

    return true
  }

  /**
   * Folds each field in with a factor of 31, so two licenses that are equal by equals also get
   * equal hashes.
   */
  override fun hashCode(): Int {
    var result = label.hashCode()
    result = 31 * result + info.hashCode()
    result = 31 * result + additionalInfo.hashCode()
    return result
  }

  companion object CREATOR : Parcelable.Creator<LiquorLicense> {
    override fun createFromParcel(parcel: Parcel): LiquorLicense {
      return LiquorLicense(parcel)
    }

    override fun newArray(size: Int): Array<LiquorLicense?> {
      return arrayOfNulls(size)
    }
  }
}
