package com.zaldedex.mydeal.features.lightbox

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zaldedex.module.domain.features.common.Image

/**
 *  This is used as a custom [PagingSource] implementation to load
 *  all Images passed into it under ONE page.
 */
class ImageListPagingSource(private val images: List<Image>) : PagingSource<Int, Image>() {
    /**
     * Ignores the requested key and load size; null prev and next keys end paging after this page.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Image> =
        LoadResult.Page(images, null, null)

    /**
     * With no refresh key, a reload starts again from the full list.
     */
    override fun getRefreshKey(state: PagingState<Int, Image>): Int? = null
}
