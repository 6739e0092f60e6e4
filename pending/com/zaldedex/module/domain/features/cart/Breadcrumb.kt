package com.zaldedex.module.domain.features.cart

import Ec.c_2

/**
 * link is required, while url may be null.
 */
data class Breadcrumb(
    @c_2("link") val link: String,
    @c_2("url") val url: String?
)
