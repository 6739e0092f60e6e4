/*
 * Pairs a name with a NavLink and parcels the link inline after the name rather than as a nested
 * Parcelable.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.common.NavLink

data class DuplicateItem(
    val name: String,
    val link: NavLink
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // NavLink writes its own fields into this same parcel, and createFromParcel reads them
        // back through NavLink.CREATOR right after the name, so both must consume identical bytes.
        link.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DuplicateItem> {
        override fun createFromParcel(parcel: Parcel) = DuplicateItem(
            parcel.readString()!!,
            NavLink.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<DuplicateItem?> {
            return arrayOfNulls(size)
        }
    }
}
