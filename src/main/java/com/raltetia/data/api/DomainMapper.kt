/*
 * Mapping runs in two directions: init and experience responses come in from the network and
 * become SDK models, while event and diagnostic requests go out the other way.
 */
package com.raltetia.data.api

import app.font.InitResponse
import com.raltetia.core.model.diagnostic.DiagnosticRequestModel
import com.raltetia.core.model.event.EventRequestModel
import com.raltetia.core.model.experience.PartnerExperienceModel
import com.raltetia.network.api.NetworkInitResponse
import com.raltetia.network.model.PartnerExperienceResponse
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.event.NetworkEventRequest

/**
 * Between the SDK's network models and its own.
 */
interface DomainMapper {
    fun toInitResponse(initResponse: NetworkInitResponse): InitResponse
    /**
     * The result is nullable, so callers must handle a response that yields no experience.
     */
    fun toExperienceResponse(experienceResponse: PartnerExperienceResponse): PartnerExperienceModel?
    fun toNetworkEventRequest(eventRequestModel: EventRequestModel): NetworkEventRequest
    fun toNetworkDiagnosticRequest(diagnosticRequestModel: DiagnosticRequestModel): NetworkDiagnosticRequest
}
