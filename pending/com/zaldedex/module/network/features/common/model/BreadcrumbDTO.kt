package com.zaldedex.module.network.features.common.model

import Ec.c_2

/**
 * link is never null, but url can be, so check url before use.
 */
data class BreadcrumbDTO(
    @c_2("link") val link: String,
    @c_2("url") val url: String?
)
