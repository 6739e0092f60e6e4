/*
 * Wraps a card as the image type of MoECard.
 */
package app.product.vo

import com.zaldedex.mydeal.features.common.vo.MoECardType
import com.moengage.cards.core.model.Card

class ImageCardItem(override val card: Card) : MoECard(card, MoECardType.IMAGE)
