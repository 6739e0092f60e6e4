package com.raltetia.roktsdk

import kotlinx.serialization.json.JsonBuilder

/**
 * Builder configuration for the view model's `json` instance.
 */
private val RoktJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
