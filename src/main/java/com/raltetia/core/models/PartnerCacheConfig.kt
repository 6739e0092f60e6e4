/*
 * Holds a cache duration in seconds plus string attributes, and implements Parcelable by hand. It
 * writes the duration, then an entry count, then each key and value, and the creator reads them
 * back in exactly that order.
 */
package com.raltetia.core.models

import android.os.Parcel
import android.os.Parcelable

public data class PartnerCacheConfig(
    public val cacheDurationInSeconds: Long,
    public val cacheAttributes: Map<String, String>,
): Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PartnerCacheConfig> =
            PartnerCacheConfigCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeLong(cacheDurationInSeconds)
        // The count tells the reader how many pairs follow; for example, two entries write 2 and
        // then four strings.
        dest.writeInt(cacheAttributes.size)
        cacheAttributes.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    public class PartnerCacheConfigCreator: Parcelable.Creator<PartnerCacheConfig> {
        override fun createFromParcel(source: Parcel): PartnerCacheConfig {
            val cacheDurationInSeconds = source.readLong()
            val cacheAttributeSize = source.readInt()
            // The LinkedHashMap is presized to the count and keeps entries in parcel order.
            val cacheAttributes = LinkedHashMap<String, String>(cacheAttributeSize).apply {
                repeat(cacheAttributeSize) {
                    // The key is read before the value because the index argument is evaluated
                    // first, which matches the write order; !! throws on a null string.
                    this[source.readString()!!] = source.readString()!!
                }
            }
            return PartnerCacheConfig(
                cacheDurationInSeconds = cacheDurationInSeconds,
                cacheAttributes = cacheAttributes
            )
        }

        override fun newArray(size: Int): Array<out PartnerCacheConfig?> {
            return arrayOfNulls(size)
        }
    }
}
