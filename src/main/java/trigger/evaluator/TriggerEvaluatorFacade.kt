/*
 * Gives other SDK parts one entry point to trigger evaluation: each call takes the shared
 * component for its SDK instance, or instance and module, from EvaluatorRegistry and forwards to
 * it. Handlers are created on first use, so any of these calls can be the one that builds a
 * handler, and the context passed then is the one it is built with. Evaluation from a trigger
 * point fans out to every registered instance on a background executor. Database migration runs a
 * fresh handler outside the registry.
 */
package trigger.evaluator

import com.moengage.core.internal.job.JobMeta
import com.moengage.core.internal.job.JobParameters
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.model.Event
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import com.moengage.trigger.evaluator.internal.repository.local.DatabaseMigrationHandler
import com.moengage.core.internal.storage.database.DbAdapter
import com.moengage.trigger.evaluator.internal.models.CampaignData
import com.moengage.trigger.evaluator.internal.models.CampaignEvaluationListener

internal object TriggerEvaluatorFacade {

    fun addEvaluationListener(
        sdkInstance: SdkInstance,
        module: CampaignModule,
        campaignEvaluationListener: CampaignEvaluationListener
    ) {
        EvaluatorRegistry.getModuleCacheManager(sdkInstance).addEvaluationListener(module, campaignEvaluationListener)
    }

    fun initialiseCampaigns(context: Context, sdkInstance: SdkInstance, module: CampaignModule) {
        // Each module of an instance has its own handler.
        EvaluatorRegistry.getCampaignHandler(context, sdkInstance, module).initialiseCampaigns()
    }

    fun triggerEvaluation(
        context: Context,
        campaignId: String,
        moduleName: String,
        evaluationTriggerPoint: EvaluationTriggerPoint,
        jobParameters: JobParameters?
    ) {
        // Runs asynchronously, so this returns before any campaign is evaluated.
        GlobalResources.executor.submit {
            for ((_, sdkInstance) in SdkInstanceManager.getAllInstances()) {
                // valueOf throws for a name that matches no module, which ends the task before the
                // job callback is reached.
                EvaluatorRegistry.getCampaignHandler(context, sdkInstance, CampaignModule.valueOf(moduleName))
                    .evaluateCampaign(campaignId, evaluationTriggerPoint)
            }
            // Report completion to the scheduled job, if this run came from one.
            jobParameters?.callback?.onResult(
                JobMeta(jobParameters.jobId, false)
            )
        }
    }

    fun migrateDatabase(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        // A new handler is built for each call and is not kept in the registry.
        DatabaseMigrationHandler(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        ).performMigration()
    }

    fun trackEvent(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
        event: Event
    ) {
        // Passes the event only to the handler of the given module; other modules of the same
        // instance do not get it.
        EvaluatorRegistry.getCampaignHandler(context, sdkInstance, module).onEventPerformed(event)
    }

    fun stopEvaluation(context: Context, sdkInstance: SdkInstance, module: CampaignModule) {
        EvaluatorRegistry.getCampaignHandler(context, sdkInstance, module).stopEvaluation()
    }

    fun updateCampaigns(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule,
        campaignsData: List<CampaignData>
    ) {
        EvaluatorRegistry.getCampaignHandler(context, sdkInstance, module).updateCampaigns(campaignsData)
    }
}
