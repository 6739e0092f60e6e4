/*
 * Builds a RoktCoroutineApplicationScope from a CoroutineDispatcher, a DiagnosticRepository, a
 * CoroutineScope and a LifeCycleObserver. The constructor or create() captures the four providers
 * without calling them. get() resolves them in that order and forwards the values through
 * newInstance(), which calls the scope's constructor in the same order. Each get() therefore
 * constructs a new scope object, and nothing here is shared between calls.
 */
package app.raltetia.factory;

import com.raltetia.data.impl.repository.RoktCoroutineApplicationScope;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.raltetia.data.api.DiagnosticRepository;
import kotlinx.coroutines.CoroutineScope;
import com.raltetia.core.lifecycle.LifeCycleObserver;

public final class CoroutineApplicationScopeFactory implements Factory<RoktCoroutineApplicationScope> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DiagnosticRepository> diagnosticsProvider;

  /**
   * Supplies the CoroutineScope that is passed third to the new scope object, after the dispatcher
   * and the diagnostics repository.
   */
  private final Provider<CoroutineScope> sessionProvider;

  private final Provider<LifeCycleObserver> appInfoProvider;

  public CoroutineApplicationScopeFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DiagnosticRepository> diagnosticsProvider,
      Provider<CoroutineScope> sessionProvider, Provider<LifeCycleObserver> appInfoProvider) {
    this.dispatcher = dispatcher;
    this.diagnosticsProvider = diagnosticsProvider;
    this.sessionProvider = sessionProvider;
    this.appInfoProvider = appInfoProvider;
  }

  public static CoroutineApplicationScopeFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<DiagnosticRepository> diagnosticsProvider,
      Provider<CoroutineScope> sessionProvider, Provider<LifeCycleObserver> appInfoProvider) {
    return new CoroutineApplicationScopeFactory(dispatcher, diagnosticsProvider, sessionProvider, appInfoProvider);
  }

  /**
   * Arguments are positional and are forwarded unchanged to the RoktCoroutineApplicationScope
   * constructor: dispatcher, diagnostics, session scope, then lifecycle observer.
   */
  public static RoktCoroutineApplicationScope newInstance(CoroutineDispatcher dispatcher,
      DiagnosticRepository diagnostics, CoroutineScope session, LifeCycleObserver appInfo) {
    return new RoktCoroutineApplicationScope(dispatcher, diagnostics, session, appInfo);
  }

  @Override
  public RoktCoroutineApplicationScope get() {
    return newInstance(dispatcher.get(), diagnosticsProvider.get(), sessionProvider.get(), appInfoProvider.get());
  }
}
