package com.raltetia.data.impl.repository

import com.raltetia.network.retrying
import com.raltetia.data.datasource.DiagnosticDatasource
import app.font.FontUpdateStatus
import app.font.IconItem
import network.ResponseBody
import repository.FontRepository

internal class RoktFontRepositoryImpl(
    private val datasource: DiagnosticDatasource
) : FontRepository {

    override suspend fun getCustomFont(fontName: String): ResponseBody = retrying(times = 2) {
        datasource.download(fontName)
    }

    override suspend fun getRoktIcons(iconUrl: String, cachedETag: String): IconItem {
        return datasource.head(iconUrl).let { headers ->
            val newETag = requireNotNull(headers.headers().get("etag")).removeSurrounding("\"")
            // Equal tags skip the body download, so only the status is set.
            if (newETag == cachedETag) {
                IconItem(
                    status = FontUpdateStatus.NotModified
                )
            } else {
                val icons = datasource.download(iconUrl)
                IconItem(
                    status = FontUpdateStatus.Modified,
                    value = icons.string(),
                    eTag = newETag
                )
            }
        }
    }
}
