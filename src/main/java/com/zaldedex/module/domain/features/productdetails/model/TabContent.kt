/*
 * Holds a tab's optional header name and its HTML body. Gson fills them from the JSON keys
 * "headerName" and "htmlContent". The Parcel stores name and then content as strings; content is
 * read with !!, so a null value there throws instead of building the object.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TabContent(
    @SerializedName("headerName")
    val name: String? = null,
    @SerializedName("htmlContent")
    val content: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TabContent> {
        override fun createFromParcel(parcel: Parcel): TabContent {
            return TabContent(
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TabContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(content)
    }
}
