/*
 * Lists the two severities a banner message can take, warning or error.
 */
package com.zaldedex.module.domain.features.checkout

enum class BannerMessageType {
    WARNING,
    ERROR
}
