/*
 * Carries a navigation link read from JSON by Gson, with the link type kept as a raw string and an
 * optional payload, and makes it Parcelable. writeToParcel sends a string, a long and three
 * nullable strings, and the CREATOR reads them back in that order.
 */
package com.zaldedex.module.domain.features.search.models.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class NavLink(
    @SerializedName("linkType")
    val linkType: String,
    @SerializedName("linkID")
    val linkID: Long,
    @SerializedName("url")
    val url: String?,
    @SerializedName("filter")
    val filter: String?,
    @SerializedName("payload")
    val payload: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Order here must match createFromParcel exactly, since Parcel fields carry no names.
        parcel.writeString(linkType)
        parcel.writeLong(linkID)
        parcel.writeString(url)
        parcel.writeString(filter)
        parcel.writeString(payload)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavLink> = object : Parcelable.Creator<NavLink> {
            override fun createFromParcel(
                parcel: Parcel
            ): NavLink {
                // Only linkType is forced non-null; url, filter and payload may be null, as
                // writeString stores null and readString returns it.
                return NavLink(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(
                size: Int
            ): Array<NavLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
