/*
 * Lists the two card types: image and unknown.
 */
package com.zaldedex.mydeal.features.common.vo

enum class MoECardType{
    IMAGE,
    UNKNOWN
}
