/*
 * Wraps a nullable color mode and implements Parcelable by hand. writeToParcel writes a presence
 * flag and then the enum name, and the creator reads them back in that same order.
 */
package com.raltetia.core.models

import android.os.Parcel
import android.os.Parcelable

public data class PartnerAppConfigMode(
    public val colorMode: ColorMode?
): Parcelable {
    public companion object {
        private const val DEFAULT_CONTENTS = 0

        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup expects.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<PartnerAppConfigMode> = PartnerAppConfigModeCreator()
    }

    override fun describeContents(): Int = DEFAULT_CONTENTS

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // A non-null mode writes 1 then its name; null writes only 0.
        colorMode?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: run {
            dest.writeInt(0)
        }
    }

    public class PartnerAppConfigModeCreator:  Parcelable.Creator<PartnerAppConfigMode> {
        override fun createFromParcel(source: Parcel): PartnerAppConfigMode {
            val colorMode = if (source.readInt() == 0) {
                null
            } else {
                // valueOf throws if the name matches no ColorMode constant, and !! throws on a
                // null string.
                ColorMode.valueOf(source.readString()!!)
            }
            return PartnerAppConfigMode(
                colorMode = colorMode
            )
        }

        override fun newArray(size: Int): Array<out PartnerAppConfigMode?> {
            return arrayOfNulls(size)
        }
    }
}
