/*
 * Fetches custom font bytes from the datasource, and checks an icon font URL's etag against a
 * cached one, downloading the icon font only when the tag differs.
 */
package com.raltetia.data.impl.repository

import com.raltetia.network.retrying
import com.raltetia.data.datasource.DiagnosticDatasource
import app.font.FontUpdateStatus
import app.font.IconItem
import okhttp3.ResponseBody
import com.raltetia.data.api.FontRepository

internal class RoktFontRepositoryImpl(
    private val datasource: DiagnosticDatasource
) : FontRepository {

    override suspend fun getCustomFont(fontName: String): ResponseBody = retrying(maxAttempts = 2) {
        datasource.getCustomFont(fontName)
    }

    override suspend fun getRoktIcons(iconUrl: String, cachedETag: String): IconItem {
        return datasource.getRoktIcons(iconUrl).let { headers ->
            val newETag = requireNotNull(headers.headers().get("etag")).removeSurrounding("\"")
            if (newETag == cachedETag) {
                IconItem(
                    updatedStatus = FontUpdateStatus.NotModified
                )
            } else {
                // A second request to the same URL supplies the body, and the new tag is returned
                // for the caller to cache.
                val icons = datasource.getCustomFont(iconUrl)
                IconItem(
                    updatedStatus = FontUpdateStatus.Modified,
                    fontInputStream = icons.byteStream(),
                    eTag = newETag
                )
            }
        }
    }
}
