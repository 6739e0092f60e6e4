/*
 * Carries an optional query id and sort key through an Android Parcel. writeToParcel and the
 * CREATOR handle the two strings in the same order, so changing the order on only one side would
 * swap the fields.
 */
package com.zaldedex.module.domain.features.category.models

import android.os.Parcel
import android.os.Parcelable

data class SearchTrackingInfo(
    val queryId: String?,
    val sortKey: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SearchTrackingInfo> = object : Parcelable.Creator<SearchTrackingInfo> {
            override fun createFromParcel(parcel: Parcel): SearchTrackingInfo {
                // Both fields are nullable, so a null written by writeString comes back as null
                // here.
                return SearchTrackingInfo(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SearchTrackingInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(queryId)
        dest.writeString(sortKey)
    }
}
