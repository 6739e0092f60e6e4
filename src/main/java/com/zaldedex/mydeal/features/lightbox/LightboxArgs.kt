/*
 * Shared lightbox argument contract; extending Parcelable lets each implementation be written to
 * and restored from a Parcel.
 */
package com.zaldedex.mydeal.features.lightbox

import android.os.Parcelable
import com.zaldedex.module.domain.features.common.Image

/**
 * Container for [Lightbox] to receive arguments
 */
interface LightboxArgs : Parcelable {
    val selectedImage: Image?
    val title: String
    val images: List<Image>
    val uiConfig: LightboxUiConfig
}
