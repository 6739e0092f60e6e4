// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.trigger.evaluator.internal.models

import org.json.JSONObject

enum class CampaignModule { IN_APP, PUSH }

enum class EvaluationTriggerPoint { SCHEDULED_JOB, APP_OPEN, EVENT }

/** A campaign to evaluate: it is due when its trigger event happens. */
class CampaignData(val campaignId: String, val triggerEventName: String, val payload: JSONObject)

fun interface CampaignEvaluationListener {
    fun onCampaignEvaluated(campaignId: String)
}
