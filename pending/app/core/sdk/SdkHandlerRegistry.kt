/*
 * Keeps one lazily created handler of each kind for each app id, read from
 * sdkInstance.config.appId, inside a process-wide singleton. Every getter follows the same
 * double-checked pattern: a lock-free read of a ConcurrentHashMap, then on a miss a synchronized
 * block that reads again before constructing. Concurrent first calls for one app id therefore
 * build at most one instance, and all callers share it. No code here removes entries, so a handler
 * stays cached for the life of the process. A Context passed to a getter is used only when that
 * getter first builds its handler; later calls ignore it.
 */
package app.core.sdk

import android.content.Context
import app.core.api.createApiHelper
import app.core.handler.SdkHandler
import app.core.model.SdkInstance
import app.core.storage.BackgroundImage2
import app.core.storage.StorageHandler
import app.core.task.TaskHandler
import com.moengage.core.internal.CoreController
import com.moengage.core.internal.DeviceIdHandler
import com.moengage.core.internal.analytics.AnalyticsHandler
import com.moengage.core.internal.authorization.AuthorizationHandler
import com.moengage.core.internal.data.reports.ReportsHandler
import com.moengage.core.internal.repository.CoreRepository
import com.moengage.core.internal.repository.local.LocalRepositoryImpl
import com.moengage.core.internal.repository.remote.ApiManager
import com.moengage.core.internal.rest.AuthorityHandler
import com.moengage.core.internal.user.registration.UserRegistrationHandler
import com.moengage.core.internal.utils.CoreUtils
import logging.LogBatcher
import repository.network.NetworkRepositoryImpl
import java.util.concurrent.ConcurrentHashMap

object SdkHandlerRegistry {

    /**
     * Each map is keyed by app id and paired with its own lock object, so building one kind of
     * handler never waits on the lock of another kind.
     */
    private val controllers = ConcurrentHashMap<String, CoreController>()
    private val controllerLock = Any()

    private val analyticsHandlers = ConcurrentHashMap<String, AnalyticsHandler>()
    private val analyticsLock = Any()

    private val storageHandlers = ConcurrentHashMap<String, StorageHandler>()
    private val storageLock = Any()

    private val repositories = ConcurrentHashMap<String, CoreRepository>()
    private val repositoryLock = Any()

    private val sdkHandlers = ConcurrentHashMap<String, SdkHandler>()
    private val sdkLock = Any()

    private val reportsHandlers = ConcurrentHashMap<String, ReportsHandler>()
    private val reportsLock = Any()

    private val authorizationHandlers = ConcurrentHashMap<String, AuthorizationHandler>()
    private val authorizationLock = Any()

    private val userRegistrationHandlers = ConcurrentHashMap<String, UserRegistrationHandler>()
    private val userRegistrationLock = Any()

    private val deviceIdHandlers = ConcurrentHashMap<String, DeviceIdHandler>()
    private val deviceIdLock = Any()

    private val taskHandlers = ConcurrentHashMap<String, TaskHandler>()
    private val taskLock = Any()
    /**
     * These two maps have no separate lock object; their getters synchronize on the map instance
     * itself.
     */
    private var integrationHandlers = ConcurrentHashMap<String, LogBatcher>()
    private var authorityHandlers = ConcurrentHashMap<String, AuthorityHandler>()

    /**
     * Returns [AnalyticsHandler] instance, which can be used to track different analytics relating
     * operations for given SDK-Instance.
     *
     * If there is no handler present, one will be created and returned.
     *
     * @param context any [Context] instance
     * @param sdkInstance instance of SDK for which analytics update to be consumed
     */
    fun getAnalyticsHandler(context: Context, sdkInstance: SdkInstance): AnalyticsHandler {
        // Fast path: ConcurrentHashMap reads need no lock, so a cached handler is returned without
        // contention.
        val instance =
            analyticsHandlers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(analyticsLock) {
                // Second read under the lock: another thread may have inserted a handler between
                // the first check and taking the lock, and without this re-check a second
                // AnalyticsHandler would be built and would replace the first.
                val currentInstance =
                    analyticsHandlers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    analyticsHandlers[sdkInstance.config.appId] =
                        AnalyticsHandler(context, sdkInstance)
                }
            }
        }
        // The entry is non-null here because it was either present already or inserted just above,
        // and nothing in this object removes entries. For example, two SdkInstances whose app id
        // is "A" get the same handler, while "A_DEBUG" is a different key and gets its own.
        return analyticsHandlers[sdkInstance.config.appId]!!
    }

    /**
     * Same pattern as getAnalyticsHandler, but the lock is the authorityHandlers map rather than a
     * dedicated object.
     */
    fun getAuthorityHandler(context: Context, sdkInstance: SdkInstance): AuthorityHandler {
        val instance =
            authorityHandlers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(authorityHandlers) {
                val currentInstance =
                    authorityHandlers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    authorityHandlers[sdkInstance.config.appId] =
                        AuthorityHandler(context, sdkInstance)
                }
            }
        }
        return authorityHandlers[sdkInstance.config.appId]!!
    }

    /**
     * The context passes through CoreUtils.q before it reaches the constructor, as it does in the
     * device id and user registration getters.
     */
    fun getAuthorizationHandler(context: Context, sdkInstance: SdkInstance): AuthorizationHandler {
        val instance =
            authorizationHandlers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(authorizationLock) {
                val currentInstance =
                    authorizationHandlers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    authorizationHandlers[sdkInstance.config.appId] =
                        AuthorizationHandler(CoreUtils.q(context), sdkInstance)
                }
            }
        }
        return authorizationHandlers[sdkInstance.config.appId]!!
    }

    /**
     * SdkHandler takes no constructor arguments, so handlers for different app ids differ only by
     * the map key they sit under.
     */
    fun getSdkHandler(sdkInstance: SdkInstance): SdkHandler {
        val instance =
            sdkHandlers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(sdkLock) {
                val currentInstance =
                    sdkHandlers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    sdkHandlers[sdkInstance.config.appId] =
                        SdkHandler()
                }
            }
        }
        return sdkHandlers[sdkInstance.config.appId]!!
    }

    /**
     * StorageHandler is also built without arguments, one per app id.
     */
    fun getStorageHandler(sdkInstance: SdkInstance): StorageHandler {
        val instance =
            storageHandlers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(storageLock) {
                val currentInstance =
                    storageHandlers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    storageHandlers[sdkInstance.config.appId] =
                        StorageHandler()
                }
            }
        }
        return storageHandlers[sdkInstance.config.appId]!!
    }

    /**
     * The CoreController is built from the SdkInstance alone; all later calls for the same app id
     * return this first instance.
     */
    fun getCoreController(sdkInstance: SdkInstance): CoreController {
        val instance =
            controllers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(controllerLock) {
                val currentInstance =
                    controllers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    controllers[sdkInstance.config.appId] =
                        CoreController(sdkInstance)
                }
            }
        }
        return controllers[sdkInstance.config.appId]!!
    }

    /**
     * One DeviceIdHandler per app id, built from the CoreUtils.q context and the SdkInstance.
     */
    fun getDeviceIdHandler(context: Context, sdkInstance: SdkInstance): DeviceIdHandler {
        val instance =
            deviceIdHandlers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(deviceIdLock) {
                val currentInstance =
                    deviceIdHandlers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    deviceIdHandlers[sdkInstance.config.appId] =
                        DeviceIdHandler(CoreUtils.q(context), sdkInstance)
                }
            }
        }
        return deviceIdHandlers[sdkInstance.config.appId]!!
    }

    /**
     * Caches a LogBatcher per app id and locks on the integrationHandlers map itself while
     * creating it.
     */
    fun getIntegrationHandler(context: Context, sdkInstance: SdkInstance): LogBatcher {
        val instance =
            integrationHandlers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(integrationHandlers) {
                val currentInstance =
                    integrationHandlers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    integrationHandlers[sdkInstance.config.appId] =
                        LogBatcher(context, sdkInstance)
                }
            }
        }
        return integrationHandlers[sdkInstance.config.appId]!!
    }

    /**
     * ReportsHandler needs no Context; the one built on the first call is reused for every later
     * call with that app id.
     */
    fun getReportsHandler(sdkInstance: SdkInstance): ReportsHandler {
        val instance = reportsHandlers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(reportsLock) {
                val currentInstance = reportsHandlers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    reportsHandlers[sdkInstance.config.appId] =
                        ReportsHandler(sdkInstance)
                }
            }
        }
        return reportsHandlers[sdkInstance.config.appId]!!
    }

    fun getCoreRepository(context: Context, sdkInstance: SdkInstance): CoreRepository {
        // CoreUtils.q runs on every call, but its result is used only when a repository has to be
        // built.
        val mContext = CoreUtils.q(context)
        val instance = repositories[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(repositoryLock) {
                val currentInstance = repositories[sdkInstance.config.appId]
                if (currentInstance == null) {
                    // The repository is assembled entirely inside the lock. The remote side is an
                    // ApiManager, using the API helper from createApiHelper, wrapped in
                    // NetworkRepositoryImpl. The local side is LocalRepositoryImpl over the data
                    // accessor from BackgroundImage2. This means one app id never gets two network
                    // or local stacks.
                    repositories[sdkInstance.config.appId] =
                        CoreRepository(
                            NetworkRepositoryImpl(
                                ApiManager(
                                    sdkInstance,
                                    mContext.createApiHelper(sdkInstance)
                                )
                            ),
                            LocalRepositoryImpl(
                                mContext,
                                BackgroundImage2.getDataAccessor(mContext, sdkInstance),
                                sdkInstance
                            ),
                            sdkInstance
                        )
                }
            }
        }
        return repositories[sdkInstance.config.appId]!!
    }

    /**
     * One TaskHandler per app id, built from the SdkInstance on first request.
     */
    fun getTaskHandler(sdkInstance: SdkInstance): TaskHandler {
        val instance =
            taskHandlers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(taskLock) {
                val currentInstance =
                    taskHandlers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    taskHandlers[sdkInstance.config.appId] = (TaskHandler(sdkInstance))
                }
            }
        }
        return taskHandlers[sdkInstance.config.appId]!!
    }

    /**
     * The UserRegistrationHandler is created once per app id; later calls return it even if they
     * pass a different Context.
     */
    fun getUserRegistrationHandler(
        context: Context,
        sdkInstance: SdkInstance
    ): UserRegistrationHandler {
        val instance =
            userRegistrationHandlers[sdkInstance.config.appId]
        if (instance == null) {
            synchronized(userRegistrationLock) {
                val currentInstance =
                    userRegistrationHandlers[sdkInstance.config.appId]
                if (currentInstance == null) {
                    userRegistrationHandlers[sdkInstance.config.appId] =
                        UserRegistrationHandler(CoreUtils.q(context), sdkInstance)
                }
            }
        }
        return userRegistrationHandlers[sdkInstance.config.appId]!!
    }
}
