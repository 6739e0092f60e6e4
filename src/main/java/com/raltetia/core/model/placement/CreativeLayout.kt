/*
 * Mutable counterpart to Creative that keys response options by string and adds string-keyed maps
 * of images, links and icons, the last two using ui.model types.
 */
package com.raltetia.core.model.placement

import ui.model.CreativeIcon
import ui.model.CreativeLink

data class CreativeLayout(
    var referralCreativeId: String,
    var instanceGuid: String,
    var token: String,
    var responseOptions: Map<String, ResponseOption>,
    var copy: Map<String, String>,
    var images: Map<String, CreativeImage>,
    var links: Map<String, CreativeLink>,
    var icons: Map<String, CreativeIcon>,
)
