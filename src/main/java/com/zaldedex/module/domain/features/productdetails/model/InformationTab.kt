/*
 * Holds one titled tab of product information, its list of TabContent entries and a displayOrder.
 * Gson fills it from JSON through the SerializedName keys, and it is Parcelable so it can be
 * passed between Android components. The Parcel constructor and writeToParcel must keep the same
 * field order, since the parcel carries no field names.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class InformationTab(
  @SerializedName("tabTitle")
  val title: String,
  @SerializedName("tabContents")
  val contents: List<TabContent>,
  @SerializedName("displayOrder")
  val displayOrder: Int
) : Parcelable {
  override fun toString(): String {
    return "InformationTab(title=$title, contents=$contents, displayOrder=$displayOrder)"
  }

  /**
   * Reads title, then a count, then that many TabContent records, then displayOrder. A tab with
   * two contents comes back as a string, the int 2, two records and an int.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    ArrayList<TabContent>().apply {
      val listSize = parcel.readInt()
      for (i in 0 until listSize) {
        add(TabContent.CREATOR.createFromParcel(parcel))
      }
    },
    parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    // The size is written first so the constructor knows how many TabContent records to read back,
    // and an empty list writes just 0.
    parcel.writeInt(contents.size)
    contents.forEach {
      it.writeToParcel(parcel, flags)
    }
    parcel.writeInt(displayOrder)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InformationTab) return false

    if (title != other.title) return false
    if (contents != other.contents) return false
    if (displayOrder != other.displayOrder) return false

    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + contents.hashCode()
    result = 31 * result + displayOrder.hashCode()
    return result
  }

  companion object CREATOR : Parcelable.Creator<InformationTab> {
    override fun createFromParcel(parcel: Parcel): InformationTab {
      return InformationTab(parcel)
    }

    override fun newArray(size: Int): Array<InformationTab?> {
      return arrayOfNulls(size)
    }
  }
}
