package com.zaldedex.module.data

import com.google.gson.annotations.SerializedName

/** The sign-in service's connection of a social provider. */
data class SocialProvider(@SerializedName("connection") val connection: String) {
    companion object {
        fun facebook() = SocialProvider("facebook")
        fun google() = SocialProvider("google-oauth2")
        fun apple() = SocialProvider("apple")
    }
}
