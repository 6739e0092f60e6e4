/*
 * Carries whether checkout found duplicate items, which items they are, and an error message, and
 * converts them to and from an Android Parcel. The fields are written as flag, item count, each
 * item, then message. CREATOR reads them back in that same order, because a Parcel is read by
 * position.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class DuplicateItems(
    val hasDuplicateItems: Boolean = false,
    val items: List<DuplicateItem> = emptyList(),
    val errorMsg: String = ""
) : Parcelable {

    /**
     * A set flag with an empty list still yields false.
     */
    fun hasDuplicates(): Boolean {
        return hasDuplicateItems && items.isNotEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasDuplicateItems) 1 else 0)
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(errorMsg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DuplicateItems> =
            object : Parcelable.Creator<DuplicateItems> {
                override fun createFromParcel(parcel: Parcel): DuplicateItems {
                    val hasDuplicateItems = parcel.readInt() != 0
                    // The count written before the items tells the loop how many item records to
                    // read.
                    val size = parcel.readInt()
                    val items = ArrayList<DuplicateItem>(size)
                    for (i in 0 until size) {
                        items.add(DuplicateItem.CREATOR.createFromParcel(parcel))
                    }
                    return DuplicateItems(hasDuplicateItems, items, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<DuplicateItems?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
