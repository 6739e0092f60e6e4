/*
 * Converts between network payloads and domain models in both directions: init and experience
 * responses are mapped inward, while event and diagnostic requests are mapped outward for sending.
 * Each public override delegates to private builders or extension functions that copy fields one
 * to one, translate enums through exhaustive when expressions, and map lists element by element.
 * Experience responses are walked top-down, from placements to slots, offers, creatives and
 * response options, with a few defaults filled in where the domain side needs a value.
 */
package rokt.mapping

import com.raltetia.core.model.event.EventRequestModel
import com.raltetia.core.model.experience.PartnerExperienceModel
import com.raltetia.data.api.DomainMapper
import app.font.FontItem
import app.font.InitResponse
import com.raltetia.core.model.diagnostic.SeverityModel
import com.raltetia.core.model.event.EventTypeModel
import com.raltetia.core.model.init.FontItemStyleModel
import com.raltetia.core.model.placement.Action
import com.raltetia.core.model.placement.Creative
import com.raltetia.core.model.placement.Offer
import com.raltetia.core.model.placement.Placement
import com.raltetia.core.model.placement.PlacementContext
import com.raltetia.core.model.placement.PlacementLayoutCode
import com.raltetia.core.model.placement.ResponseOption
import com.raltetia.core.model.placement.SignalType
import com.raltetia.core.model.placement.Slot
import com.raltetia.network.api.NetworkFontItem
import com.raltetia.network.api.NetworkFontItemStyle
import com.raltetia.network.api.NetworkInitResponse
import com.raltetia.network.model.NetworkAction
import com.raltetia.network.model.NetworkCreative
import com.raltetia.network.model.NetworkOffer
import com.raltetia.network.model.NetworkPlacement
import com.raltetia.network.model.NetworkPlacementLayoutCode
import com.raltetia.network.model.NetworkResponseOption
import com.raltetia.network.model.NetworkSignalType
import com.raltetia.network.model.NetworkSlot
import com.raltetia.network.model.PartnerExperienceResponse
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.diagnostic.NetworkSeverity
import com.raltetia.network.model.event.NetworkEventNameValue
import com.raltetia.network.model.event.NetworkEventRequest
import com.raltetia.network.model.event.NetworkEventType
import com.raltetia.core.model.diagnostic.DiagnosticRequestModel

internal class RoktResponseMapper : DomainMapper {

    /**
     * Copies the three timeouts unchanged and keeps fonts null when the payload has none rather
     * than making an empty list. Each feature flag is reduced to its match value under the same
     * key, so a flag map keyed a and b yields a map keyed a and b holding those flags' match
     * values.
     */
    override fun toInitResponse(initResponse: NetworkInitResponse): InitResponse {
        return with(initResponse) {
            InitResponse(
                defaultLaunchDelayMilliseconds,
                clientTimeoutMilliseconds,
                clientSessionTimeoutMilliseconds,
                fonts?.map { it.mapFontItem() },
                featureFlags.mapValues { it.value.match }
            )
        }
    }

    /**
     * May return null, since buildExperienceResponse yields nothing when the response carries no
     * placements.
     */
    override fun toExperienceResponse(experienceResponse: PartnerExperienceResponse): PartnerExperienceModel? {
        return buildExperienceResponse(experienceResponse)
    }

    override fun toNetworkEventRequest(eventRequestModel: EventRequestModel): NetworkEventRequest {
        return buildNetworkEventRequest(eventRequestModel)
    }

    override fun toNetworkDiagnosticRequest(
        diagnosticRequestModel: DiagnosticRequestModel
    ): NetworkDiagnosticRequest {
        return buildDiagnosticRequest(diagnosticRequestModel)
    }

    /**
     * A font without a style falls back to Normal, so the domain FontItem never holds a null
     * style; the other four fields are copied as they are.
     */
    private fun NetworkFontItem.mapFontItem() = FontItem(
        fontName = fontName,
        fontUrl = fontUrl,
        fontStyle = fontStyle?.mapFontItemStyle() ?: FontItemStyleModel.Normal,
        fontWeight = fontWeight,
        fontPostScriptName = fontPostScriptName
    )

    /**
     * As an expression body, this when must cover every network style, so a new network value
     * stops compilation until it is mapped here; the same holds for the other enum mappers below.
     */
    private fun NetworkFontItemStyle.mapFontItemStyle() = when (this) {
        NetworkFontItemStyle.Normal -> FontItemStyleModel.Normal
        NetworkFontItemStyle.Italic -> FontItemStyleModel.Italic
        NetworkFontItemStyle.Bold -> FontItemStyleModel.Bold
    }

    private fun NetworkAction.mapAction() = when (this) {
        NetworkAction.Url -> Action.Url
        NetworkAction.CaptureOnly -> Action.CaptureOnly
    }

    /**
     * Arguments are positional, so their order must match the Creative constructor; response
     * options keep the network list's order.
     */
    private fun NetworkCreative.mapCreative() = Creative(
        referralCreativeId,
        instanceGuid,
        token,
        responseOptions.map { it.mapResponseOption() },
        copy
    )

    private fun NetworkOffer.mapOffer() = Offer(
        campaignId,
        creative.mapCreative()
    )

    /**
     * A missing layout code stays null, while offerLayoutCode, targetElementSelector and
     * placementConfigurables pass through untranslated; slots are mapped in order.
     */
    private fun NetworkPlacement.mapPlacement() = Placement(
        id,
        instanceGuid,
        token,
        placementLayoutCode?.mapPlacementLayoutCode(),
        offerLayoutCode,
        targetElementSelector,
        placementConfigurables,
        slots.map { it.mapSlot() }
    )

    private fun NetworkPlacementLayoutCode.mapPlacementLayoutCode() = when (this) {
        NetworkPlacementLayoutCode.LightBoxLayout -> PlacementLayoutCode.LightBoxLayout
        NetworkPlacementLayoutCode.EmbeddedLayout -> PlacementLayoutCode.EmbeddedLayout
        NetworkPlacementLayoutCode.OverlayLayout -> PlacementLayoutCode.OverlayLayout
        NetworkPlacementLayoutCode.BottomSheetLayout -> PlacementLayoutCode.BottomSheetLayout
    }

    /**
     * Only shortSuccessLabel gets a default, with null becoming an empty string; a null action
     * stays null. As with Creative, the positional order must match the constructor.
     */
    private fun NetworkResponseOption.mapResponseOption() = ResponseOption(
        id,
        action?.mapAction(),
        instanceGuid,
        token,
        signalType.mapSignalType(),
        shortLabel,
        longLabel,
        shortSuccessLabel.orEmpty(),
        isPositive,
        url,
        ignoreBranch
    )

    private fun NetworkSignalType.mapSignalType() = when (this) {
        NetworkSignalType.SignalResponse -> SignalType.SignalResponse
        NetworkSignalType.SignalGatedResponse -> SignalType.SignalGatedResponse
    }

    /**
     * A slot with no offer keeps a null offer instead of being dropped, so the mapped list always
     * has as many slots as the network list.
     */
    private fun NetworkSlot.mapSlot() = Slot(
        instanceGuid,
        token,
        offer?.mapOffer()
    )

    /**
     * Only severity is translated; code, additional information and stack trace are copied
     * unchanged.
     */
    private fun buildDiagnosticRequest(diagnosticRequestModel: DiagnosticRequestModel): NetworkDiagnosticRequest {
        return with(diagnosticRequestModel) {
            NetworkDiagnosticRequest(
                code = code,
                additionalInformation = additionalInformation,
                severity = severity.mapSeverity(),
                stackTrace = stackTrace
            )
        }
    }

    /**
     * objectData is always sent as null. Attributes and metadata are each rebuilt as name-value
     * pairs in their original order, so two attributes give two NetworkEventNameValue entries.
     */
    private fun buildNetworkEventRequest(eventRequestModel: EventRequestModel): NetworkEventRequest {
        return with(eventRequestModel) {
            NetworkEventRequest(
                sessionId = sessionId,
                eventType = eventType.mapEventType(),
                pageInstanceGuid = pageInstanceGuid,
                token = token,
                instanceGuid = instanceGuid,
                parentGuid = parentGuid,
                objectData = null,
                attributes = attributes.map { attr ->
                    NetworkEventNameValue(
                        attr.name,
                        attr.value
                    )
                },
                metadata = metadata.map { meta ->
                    NetworkEventNameValue(
                        meta.name,
                        meta.value
                    )
                }
            )
        }
    }

    /**
     * Maps from domain to network, the reverse of the placement mappers; each of the eleven event
     * types has a same-named network value.
     */
    private fun EventTypeModel.mapEventType() = when (this) {
        EventTypeModel.SignalImpression -> NetworkEventType.SignalImpression
        EventTypeModel.SignalViewed -> NetworkEventType.SignalViewed
        EventTypeModel.SignalInitialize -> NetworkEventType.SignalInitialize
        EventTypeModel.SignalLoadStart -> NetworkEventType.SignalLoadStart
        EventTypeModel.SignalLoadComplete -> NetworkEventType.SignalLoadComplete
        EventTypeModel.SignalGatedResponse -> NetworkEventType.SignalGatedResponse
        EventTypeModel.SignalResponse -> NetworkEventType.SignalResponse
        EventTypeModel.SignalDismissal -> NetworkEventType.SignalDismissal
        EventTypeModel.SignalActivation -> NetworkEventType.SignalActivation
        EventTypeModel.CaptureAttributes -> NetworkEventType.CaptureAttributes
        EventTypeModel.SignalTimeOnSite -> NetworkEventType.SignalTimeOnSite
    }

    private fun SeverityModel.mapSeverity() = when (this) {
        SeverityModel.INFO -> NetworkSeverity.INFO
        SeverityModel.WARNING -> NetworkSeverity.WARNING
        SeverityModel.ERROR -> NetworkSeverity.ERROR
    }

    private fun buildExperienceResponse(
        response: PartnerExperienceResponse
    ): PartnerExperienceModel? {
        return with(response) {
            // The whole model hinges on placements: when they are null the method returns null
            // even if sessionId and token are present, while an empty list gives a model with no
            // placements. pageContext.pageInstanceGuid fills both the model and its
            // PlacementContext, and the context's token comes from clientUiInstanceGuid, not from
            // the response token.
            placements?.let { placements ->
                PartnerExperienceModel(
                    sessionId = sessionId,
                    token = token,
                    pageInstanceGuid = pageContext.pageInstanceGuid,
                    // the first parameter keeps its default value
                    placementContext = PlacementContext(
                        pageInstanceGuid = pageContext.pageInstanceGuid,
                        token = pageContext.clientUiInstanceGuid
                    ),
                    placements = placements.map { it.mapPlacement() }
                )
            }
        }
    }
}
