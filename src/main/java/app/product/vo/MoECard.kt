/*
 * Wraps a MoEngage card and reads only its first container. The first navigate action supplies the
 * URL, deal id and position, and the first image widget supplies the image URL and width. The URL
 * prefix chooses both a web-view event and a Destination, while the position picks a placement
 * flag. A shown flag is kept per instance for callers to set and read.
 */
package app.product.vo

import com.zaldedex.mydeal.features.common.MyDealWebViewEvent
import com.zaldedex.mydeal.features.common.vo.MoECardPosition
import com.zaldedex.mydeal.features.common.vo.MoECardType
import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.actions.NavigationAction

open class MoECard(open val card: Card, val type: MoECardType) {
  private var shown = false

  /**
   * Returns null when there is no container or navigate action, when the action is not a
   * NavigationAction, or when its kvPairs lack dealID. Any other value is turned into text.
   */
  fun getDealId(): String? {
    val container = card.content.containers.firstOrNull()
    val navigation = container?.actions?.find { it.actionType == ActionType.NAVIGATE }

    if (navigation is NavigationAction) {
      val payload = navigation.kvPairs
      val dealId = payload["dealID"]
      return dealId?.toString()
    }

    return null
  }

  fun getNavigateUrl(): String? {
    val container = card.content.containers.firstOrNull()
    val navigation = container?.actions?.find { it.actionType == ActionType.NAVIGATE }

    return (navigation as? NavigationAction)?.value
  }

  fun getImageUrl(): String? {
    val container = card.content.containers.firstOrNull()
    val image = container?.widgets?.find { it.widgetType == WidgetType.IMAGE }

    return image?.content
  }

  fun getImageWidth(): Int? {
    val container = card.content.containers.firstOrNull()
    val image = container?.widgets?.find { it.widgetType == WidgetType.IMAGE }

    return image?.width
  }

  val isShown: Boolean
    get() {
      return shown
    }

  fun setShown(shown: Boolean) {
    this.shown = shown
  }

  val deepLinkTarget: MyDealWebViewEvent
    get() {
      val url = getNavigateUrl() ?: return MyDealWebViewEvent.Default

      // The prefix checks are case-sensitive and edr is tested before login. Any other URL,
      // including other mydeal links, falls back to Default.
      return when {
        url.startsWith("mydeal://navigate/edr") -> MyDealWebViewEvent.Edr
        url.startsWith("mydeal://navigate/login") -> MyDealWebViewEvent.Login
        else -> MyDealWebViewEvent.Default
      }
    }

  val destination: Destination
    get() {
      val url = getNavigateUrl() ?: return Destination.UnknownDestination

      // Unlike deepLinkTarget, an unmatched URL keeps its text as Url instead of collapsing to a
      // default.
      return when {
        url.startsWith("mydeal://navigate/edr") -> Destination.EdrDestination
        url.startsWith("mydeal://navigate/login") -> Destination.LoginDestination
        else -> Destination.Url(url)
      }
    }

  val position: MoECardPosition
    get() {
      val container = card.content.containers.firstOrNull()
      val navigation = container?.actions?.find { it.actionType == ActionType.NAVIGATE }

      if (navigation is NavigationAction) {
        val payload = navigation.kvPairs
        val position = payload["position"]?.toString()
        // Needs an exact, case-sensitive match against a value's description. A missing key or no
        // match gives UNKNOWN.
        return MoECardPosition.values()
            .firstOrNull { it.description.equals(position, ignoreCase = false) }
            ?: MoECardPosition.UNKNOWN
      }

      return MoECardPosition.UNKNOWN
    }

  /**
   * Unlike the prefix checks in deepLinkTarget and destination, this one ignores case.
   */
  fun isMydealDeepLink(): Boolean {
    return getNavigateUrl()?.startsWith(
        prefix = "mydeal://navigate",
        ignoreCase = true
    ) ?: false
  }

  fun hasDealId(): Boolean {
    return getDealId() != null
  }

  val isBelowProductDescription: Boolean
    get() {
      return position == MoECardPosition.BELOW_PRODUCT_DESCRIPTION
    }
  val isBottomPosition: Boolean
    get() {
      return position == MoECardPosition.Bottom
    }
  val isTopPosition: Boolean
    get() {
      return position == MoECardPosition.TOP
    }

  /**
   * A card without a deal id matches any deal, null included. For example, a card with dealID 42
   * matches only "42".
   */
  fun matchesDealId(dealId: String?): Boolean {
    if (hasDealId()) {
      return getDealId() == dealId
    }
    return true
  }

  sealed class Destination {
    object UnknownDestination : Destination()
    object Home : Destination()
    data class Url(val deeplinkUrl: String) : Destination()
    object EdrDestination : Destination()
    object LoginDestination : Destination()
  }

}
