package com.zaldedex.mydeal.features.lightbox

import com.zaldedex.module.domain.features.common.Image
import kotlinx.parcelize.Parcelize

/**
 * Default arguments for the [Lightbox] view.
 */
@Parcelize
open class LightboxDefaultArgs(
    override val title: String = "",
    override val images: List<Image> = listOf(),
    override val selectedImage: Image? = null,
    override val uiConfig: LightboxUiConfig = LightboxUiConfig(),
) : LightboxArgs
