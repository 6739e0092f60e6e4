/*
 * Describes one sort choice with its key, title, display position and selected state, and moves it
 * through a Parcel with the fields written and read in one fixed order.
 */
package com.zaldedex.module.domain.features.category.models

import android.os.Parcel
import android.os.Parcelable

data class SortOption(
    val key: String,
    val displayTitle: String,
    val displayOrder: Int,
    val selected: Boolean
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SortOption> = object : Parcelable.Creator<SortOption> {
            override fun createFromParcel(parcel: Parcel): SortOption {
                // A null string from the parcel becomes "" so the non-null key and displayTitle
                // always get a value. For selected, any nonzero int reads as true, which matches
                // the 1 or 0 that writeToParcel stores.
                return SortOption(
                    key = parcel.readString() ?: "",
                    displayTitle = parcel.readString() ?: "",
                    displayOrder = parcel.readInt(),
                    selected = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SortOption?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(displayTitle)
        dest.writeInt(displayOrder)
        dest.writeInt(if (selected) 1 else 0)
    }
}
