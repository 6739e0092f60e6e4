/*
 * Represents one selectable option value with its stock flag; Gson reads it from JSON, and it is
 * Parcelable for passing between components.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Option(
  @SerializedName("optionValueName")
  val name: String,
  @SerializedName("inStock")
  val inStock: Boolean
) : Parcelable {
  override fun toString(): String {
    return "Option(name=$name, inStock=$inStock)"
  }

  /**
   * The Boolean travels as an int: writeToParcel stores 1 for true and 0 for false, and any
   * nonzero int reads back as true.
   */
  constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() != 0)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeInt(if (inStock) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Option) return false

    if (name != other.name) return false
    if (inStock != other.inStock) return false

    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    // For name "a" (hash 97) and in stock, the result is 97 * 31 + 1 = 3008.
    result = 31 * result + (if (inStock) 1 else 0)
    return result
  }

  companion object CREATOR : Parcelable.Creator<Option> {
    override fun createFromParcel(parcel: Parcel): Option {
      return Option(parcel)
    }

    override fun newArray(size: Int): Array<Option?> {
      return arrayOfNulls(size)
    }
  }
}
