/*
 * Builds a RoktTimingsRepositoryImpl from a CoroutineDispatcher, a DiagnosticDatasource, a
 * TimeProvider and a RoktSdkConfig. The factory keeps the four providers without calling them.
 * get() resolves each in turn and passes the values through newInstance() to the constructor,
 * yielding a new repository each time.
 */
package app.raltetia.factory;

import com.raltetia.data.impl.repository.RoktTimingsRepositoryImpl;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.raltetia.data.datasource.DiagnosticDatasource;
import app.raltetia.util.TimeProvider;
import com.raltetia.core.config.RoktSdkConfig;

public final class TimingsRepositoryFactory implements Factory<RoktTimingsRepositoryImpl> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DiagnosticDatasource> contextProvider;

  /**
   * Supplies the TimeProvider, which is the third constructor argument.
   */
  private final Provider<TimeProvider> cacheProvider;

  /**
   * Supplies the RoktSdkConfig, the last argument; the same config type also feeds SessionStore
   * and BradaRenRepositoryImpl in the factories above.
   */
  private final Provider<RoktSdkConfig> timingProvider;

  public TimingsRepositoryFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DiagnosticDatasource> contextProvider, Provider<TimeProvider> cacheProvider,
      Provider<RoktSdkConfig> timingProvider) {
    this.dispatcher = dispatcher;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.timingProvider = timingProvider;
  }

  public static TimingsRepositoryFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DiagnosticDatasource> contextProvider, Provider<TimeProvider> cacheProvider,
      Provider<RoktSdkConfig> timingProvider) {
    return new TimingsRepositoryFactory(dispatcher, contextProvider, cacheProvider, timingProvider);
  }

  public static RoktTimingsRepositoryImpl newInstance(CoroutineDispatcher dispatcher,
      DiagnosticDatasource context, TimeProvider cache, RoktSdkConfig timing) {
    return new RoktTimingsRepositoryImpl(dispatcher, context, cache, timing);
  }

  @Override
  public RoktTimingsRepositoryImpl get() {
    // Nothing is cached here, so repeated get() calls construct separate repositories; any sharing
    // has to come from whoever wraps or calls this factory.
    return newInstance(dispatcher.get(), contextProvider.get(), cacheProvider.get(), timingProvider.get());
  }
}
