/*
 * Fetches a custom font's raw body, and the icon set given a cached ETag.
 */
package com.raltetia.data.api

import app.font.IconItem
import okhttp3.ResponseBody

interface FontRepository {
    suspend fun getCustomFont(fontName: String): ResponseBody
    suspend fun getRoktIcons(iconUrl: String, cachedETag: String): IconItem
}
