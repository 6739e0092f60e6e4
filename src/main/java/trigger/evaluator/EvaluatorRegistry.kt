/*
 * Lazily builds and keeps per-SDK-instance trigger evaluator components: a repository and a module
 * cache manager per instance id, and a campaign handler per instance id and module. Each getter
 * first reads its map without a lock. On a miss it locks that same map, checks again, and stores
 * whatever it found or built, so concurrent first calls for one key share one object. Entries are
 * never removed here, so each object stays for the life of the process.
 */
package trigger.evaluator

import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.trigger.evaluator.internal.CampaignHandler
import com.moengage.trigger.evaluator.internal.ModuleCacheManager
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.repository.TriggerEvaluatorRepository
import com.moengage.trigger.evaluator.internal.repository.local.LocalRepositoryImpl

// Caches one instance of each component per SDK instance id (campaign handlers per instance id and
// module), using double-checked locking.
internal object EvaluatorRegistry {

    /**
     * Keyed by instance id; each value wraps a local store built on that instance's data accessor.
     */
    private val repositories = mutableMapOf<String, TriggerEvaluatorRepository>()

    private val cacheManagers = mutableMapOf<String, ModuleCacheManager>()

    private val campaignHandlers = mutableMapOf<String, CampaignHandler>()

    fun getCampaignHandler(
        context: Context,
        sdkInstance: SdkInstance,
        module: CampaignModule
    ): CampaignHandler {
        // There is one handler per instance id and module. Context is used only when the first
        // handler for that pair is built.
        val key = "${sdkInstance.instanceMeta.instanceId}_$module"
        // Fast path without the lock; a null here only means the handler may not exist yet, so the
        // locked block looks again.
        return campaignHandlers[key]
            ?: synchronized(campaignHandlers) {
                val handler = campaignHandlers[key]
                    ?: CampaignHandler(context, sdkInstance, module)
                campaignHandlers[key] = handler
                handler
            }
    }

    fun getModuleCacheManager(sdkInstance: SdkInstance): ModuleCacheManager {
        return cacheManagers[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(cacheManagers) {
                val manager = cacheManagers[sdkInstance.instanceMeta.instanceId]
                    ?: ModuleCacheManager(sdkInstance)
                cacheManagers[sdkInstance.instanceMeta.instanceId] = manager
                manager
            }
    }

    fun getRepository(context: Context, sdkInstance: SdkInstance): TriggerEvaluatorRepository {
        return repositories[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(repositories) {
                val repository = repositories[sdkInstance.instanceMeta.instanceId]
                    ?: run {
                        // The local repository and its data accessor are made only here, inside
                        // the lock, at most once per instance id.
                        val localRepository =
                            LocalRepositoryImpl(context, CoreInternalHelper.getDataAccessorForInstance(context, sdkInstance), sdkInstance)
                        TriggerEvaluatorRepository(sdkInstance, localRepository)
                    }
                repositories[sdkInstance.instanceMeta.instanceId] = repository
                repository
            }
    }
}
