// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.trigger.evaluator.internal.repository

import com.moengage.core.internal.model.SdkInstance
import com.moengage.trigger.evaluator.internal.repository.local.LocalRepositoryImpl

class TriggerEvaluatorRepository(val sdkInstance: SdkInstance, val localRepository: LocalRepositoryImpl)
