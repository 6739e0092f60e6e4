/*
 * Describes a navigation target, a link type and numeric id plus optional url, filter and payload,
 * and flattens it into an Android Parcel. writeToParcel and the private Parcel constructor must
 * visit the fields in the same order, and NavLinkCreator is what the framework calls to rebuild
 * instances.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable

data class NavLink(
    val linkType: LinkType,
    val id: Int,
    val url: String? = null,
    val filter: String? = null,
    val payload: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavLink> = NavLinkCreator()
    }

    private constructor(parcel: Parcel) : this(
        linkType = LinkType.valueOf(parcel.readString()!!),
        id = parcel.readInt(),
        url = parcel.readString(),
        filter = parcel.readString(),
        payload = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The link type is stored as its name and rebuilt through LinkType.valueOf, so both sides
        // must agree on that name.
        parcel.writeString(linkType.name)
        parcel.writeInt(id)
        parcel.writeString(url)
        parcel.writeString(filter)
        parcel.writeString(payload)
    }

    class NavLinkCreator : Parcelable.Creator<NavLink> {
        override fun createFromParcel(parcel: Parcel): NavLink {
            return NavLink(parcel)
        }

        override fun newArray(size: Int): Array<NavLink?> {
            return arrayOfNulls(size)
        }
    }
}
