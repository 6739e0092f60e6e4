package com.zaldedex.mydeal.features.lightbox

import com.zaldedex.module.domain.features.common.Image
import kotlinx.parcelize.Parcelize

/**
 * Arguments for customer images within the [Lightbox] view.
 */
@Parcelize
data class LightboxCustomerImagesArgs(
    override val title: String,
    override val images: List<Image>,
    override val selectedImage: Image?,
    val productId: String
) : LightboxDefaultArgs()
