/*
 * Holds the corner radii, thumbnail size and spacing, and placeholder resource ids for the
 * lightbox hero image and thumbnail strip. Every value has a default, so callers override only
 * what differs. Parceling is hand-written, and writeToParcel and UiConfigCreator must keep the
 * same interleaved float and int order, or values end up in the wrong fields.
 */
package com.zaldedex.mydeal.features.lightbox

import android.os.Parcel
import android.os.Parcelable

data class LightboxUiConfig(
    val heroImageCornerRadius: Float = 4f,
    val heroImagePlaceholder: Int = 2131231128,
    val thumbnailSize: Float = 76f,
    val thumbnailSpacing: Float = 12f,
    val thumbnailCornerRadius: Float = 4f,
    val thumbnailImagePlaceholder: Int = 2131231128,
) : Parcelable {

    /**
     * Only floats and ints are written and no file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(heroImageCornerRadius)
        parcel.writeInt(heroImagePlaceholder)
        parcel.writeFloat(thumbnailSize)
        parcel.writeFloat(thumbnailSpacing)
        parcel.writeFloat(thumbnailCornerRadius)
        parcel.writeInt(thumbnailImagePlaceholder)
    }

    class UiConfigCreator : Parcelable.Creator<LightboxUiConfig> {
        override fun createFromParcel(source: Parcel): LightboxUiConfig {
            return LightboxUiConfig(
                heroImageCornerRadius = source.readFloat(),
                heroImagePlaceholder = source.readInt(),
                thumbnailSize = source.readFloat(),
                thumbnailSpacing = source.readFloat(),
                thumbnailCornerRadius = source.readFloat(),
                thumbnailImagePlaceholder = source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<LightboxUiConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UiConfigCreator()
    }
}
