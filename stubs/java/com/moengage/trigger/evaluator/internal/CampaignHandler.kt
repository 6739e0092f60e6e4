// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.trigger.evaluator.internal

import android.content.Context
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.models.CampaignData
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import trigger.evaluator.EvaluatorRegistry

/** Holds one module's campaigns; a campaign is evaluated (its listener told) when its trigger event happens. */
class CampaignHandler(private val context: Context, private val sdkInstance: SdkInstance, private val module: CampaignModule) {
    private val campaigns = LinkedHashMap<String, CampaignData>()
    @Volatile
    private var isStopped = true

    fun initialiseCampaigns() {
        isStopped = false
    }

    @Synchronized
    fun updateCampaigns(campaignsData: List<CampaignData>) {
        campaigns.clear()
        campaignsData.forEach { campaigns[it.campaignId] = it }
    }

    fun evaluateCampaign(campaignId: String, triggerPoint: EvaluationTriggerPoint) {
        if (isStopped || synchronized(this) { campaignId !in campaigns }) return
        EvaluatorRegistry.getModuleCacheManager(sdkInstance).listenerFor(module)?.onCampaignEvaluated(campaignId)
    }

    fun onEventPerformed(event: Event) {
        synchronized(this) { campaigns.values.filter { it.triggerEventName == event.name } }
            .forEach { evaluateCampaign(it.campaignId, EvaluationTriggerPoint.EVENT) }
    }

    fun stopEvaluation() {
        isStopped = true
    }
}
