package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock

/**
 * Picks one property group out of every state of a styling block; a state the block lacks stays
 * null.
 */
internal object ValueMapper {
    @Suppress("UNCHECKED_CAST")
    fun <S, P> map(block: BasicStateStylingBlock<S>, selector: (S) -> P?): BasicStateStylingBlock<P> =
        BasicStateStylingBlock(
            default = selector(block.default) as P,
            pressed = block.pressed?.let(selector),
            hovered = block.hovered?.let(selector),
            focussed = block.focussed?.let(selector),
            disabled = block.disabled?.let(selector),
        )
}
