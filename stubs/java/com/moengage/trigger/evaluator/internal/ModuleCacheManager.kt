// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.trigger.evaluator.internal

import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.models.CampaignEvaluationListener
import com.moengage.trigger.evaluator.internal.models.CampaignModule

class ModuleCacheManager(private val sdkInstance: SdkInstance) {
    private val listeners = java.util.concurrent.ConcurrentHashMap<CampaignModule, CampaignEvaluationListener>()

    fun addEvaluationListener(module: CampaignModule, listener: CampaignEvaluationListener) {
        listeners[module] = listener
    }

    fun listenerFor(module: CampaignModule): CampaignEvaluationListener? = listeners[module]
}
