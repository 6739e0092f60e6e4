/*
 * Describes one category entry with its NavLink, parent id, search signature and level, and
 * flattens it into a Parcel. The NavLink is not wrapped as a separate parcelable entry. Its fields
 * sit inline between imageUrl and parentId: navLink.writeToParcel writes them and NavLink.CREATOR
 * reads them back.
 */
package com.zaldedex.module.domain.features.category.models

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.common.NavLink

data class SubCategory(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val navLink: NavLink,

    val parentId: Int,
    val searchSignature: String,
    val level: Int
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SubCategory> = object : Parcelable.Creator<SubCategory> {
            override fun createFromParcel(parcel: Parcel): SubCategory {
                // NavLink.CREATOR reads straight from the stream with no class name before it, so
                // it must consume exactly what navLink.writeToParcel wrote, or parentId and every
                // later field are read from the wrong position.
                return SubCategory(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    imageUrl = parcel.readString(),
                    navLink = NavLink.CREATOR.createFromParcel(parcel),
                    parentId = parcel.readInt(),
                    searchSignature = parcel.readString(),
                    level = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SubCategory?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        // This call must stay between imageUrl and parentId to match the read order in
        // createFromParcel.
        navLink.writeToParcel(dest, flags)
        dest.writeInt(parentId)
        dest.writeString(searchSignature)
        dest.writeInt(level)
    }
}
