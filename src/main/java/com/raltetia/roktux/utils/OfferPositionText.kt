package com.raltetia.roktux.utils

import com.raltetia.modelmapper.data.BindState
import com.raltetia.modelmapper.data.BoundValue
import offer.OfferState

/**
 * The text a bound value shows: literal text as given, the offer position as "current of total"
 * (counting from 1), nothing for an empty value.
 */
internal fun offerPositionText(texts: BoundValue, offerState: OfferState, totalOffers: Int): String? =
    when (texts) {
        is BoundValue.Value -> texts.text
        is BoundValue.State -> when (texts.state) {
            BindState.OFFER_POSITION -> "${offerState.currentOffer + 1} of $totalOffers"
        }
        BoundValue.Empty -> null
    }
