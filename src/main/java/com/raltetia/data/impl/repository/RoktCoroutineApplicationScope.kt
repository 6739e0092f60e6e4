/*
 * Provides an application-wide coroutine scope on the main dispatcher whose uncaught exceptions
 * are sent as error diagnostics through a separate diagnostic scope. A lifecycle listener
 * registered at construction cancels both this scope and the diagnostic scope on destroy, after
 * which no further reports are launched.
 */
package com.raltetia.data.impl.repository

import com.raltetia.data.api.DiagnosticRepository
import com.raltetia.core.lifecycle.LifeCycleObserver
import com.raltetia.core.lifecycle.ScopeLifecycleListener
import com.raltetia.core.utilities.Utils
import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RoktCoroutineApplicationScope(
    private val mainDispatcher: CoroutineDispatcher,
    val diagnosticRepository: DiagnosticRepository,
    val diagnosticScope: CoroutineScope,
    lifeCycleObserver: LifeCycleObserver,
) : CoroutineScope {

    init {
        lifeCycleObserver.addListener(object : ScopeLifecycleListener {
            override fun onDestroy() {
                coroutineContext.cancel()
                diagnosticScope.coroutineContext.cancel()
            }
        })
    }

    /**
     * Created before coroutineContext because that context includes it; it holds this scope only
     * to reach diagnosticScope and diagnosticRepository when an exception arrives.
     */
    private val exceptionHandler: CoroutineExceptionHandler = ScopeExceptionHandler(
        CoroutineExceptionHandler.Key,
        this,
    )

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope, so the
     * failure only reaches exceptionHandler.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + mainDispatcher + exceptionHandler

    // Reports uncaught exceptions as diagnostics while the diagnostic scope is still active
    private class ScopeExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val scope: RoktCoroutineApplicationScope
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Once onDestroy has cancelled the diagnostic scope, exceptions are dropped without a
            // report.
            if (scope.diagnosticScope.isActive) {
                scope.diagnosticScope.launch {
                    scope.diagnosticRepository.postDiagnostics(
                        DiagnosticErrorTypeModel.ERROR,
                        Utils.stackTraceOf(exception)
                    )
                }
            }
        }
    }
}
