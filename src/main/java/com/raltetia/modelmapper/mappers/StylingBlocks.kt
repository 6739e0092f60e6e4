package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.StatelessStylingBlock
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Stateless blocks as state blocks with only their default state, so they go through the same
 * breakpoint mappers.
 */
internal fun <T> transformStylingBlocks(blocks: ImmutableList<StatelessStylingBlock<T>>?): ImmutableList<BasicStateStylingBlock<T>>? =
    blocks?.map { BasicStateStylingBlock(default = it.default) }?.toImmutableList()
