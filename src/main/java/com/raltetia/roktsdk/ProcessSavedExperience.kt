package com.raltetia.roktsdk

import com.raltetia.network.model.PartnerExperienceResponse

/**
 * Hands a saved experience response to the view model.
 */
private suspend fun RoktViewModel.processSavedExperience(
    experienceResponse: PartnerExperienceResponse
) = this.handleSavedExperience(experienceResponse)
