/*
 * Maps a ProductImageDTO to a ProductImage, which carries only its URL.
 */
package app.mapper

import com.zaldedex.module.domain.features.productdetails.model.ProductImage
import com.zaldedex.module.network.features.productdetails.model.ProductImageDTO

fun ProductImageDTO.toProductImage() = ProductImage(
    url = url
)
