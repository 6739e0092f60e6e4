/*
 * Holds four optional strings that Gson fills from JSON keys and that can also travel through a
 * Parcel. The JSON key "q" maps to query. The parcel carries no keys at all, so createFromParcel
 * reads name, url, productCode and query purely by position, matching the order that writeToParcel
 * writes them.
 */
package com.zaldedex.module.domain.features.category.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SfmcTrackingInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("productCode")
    val productCode: String?,
    @SerializedName("q")
    val query: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SfmcTrackingInfo> = object : Parcelable.Creator<SfmcTrackingInfo> {
            override fun createFromParcel(parcel: Parcel): SfmcTrackingInfo {
                return SfmcTrackingInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SfmcTrackingInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Zero means no file descriptors are among the parcelled contents.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(productCode)
        dest.writeString(query)
    }
}
