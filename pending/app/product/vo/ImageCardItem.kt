package app.product.vo

import com.zaldedex.mydeal.features.common.vo.MoECardType
import id.Card

/**
 * Always typed IMAGE; the card is passed straight to MoECard.
 */
class ImageCardItem(override val card: Card) : MoECard(card, MoECardType.IMAGE)
