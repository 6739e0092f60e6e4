/*
 * Creates BradaRenRepositoryImpl objects, not a type named after this class. Its inputs are a
 * dispatcher, two data sources, a DomainMapper, a session store, a timings repository, SDK config,
 * preferences and a time source. The providers are stored unresolved. get() resolves all of them
 * left to right and forwards the values through newInstance() to the constructor, so each call
 * builds a new repository.
 */
package app.raltetia.factory;

import com.raltetia.data.impl.repository.BradaRenRepositoryImpl;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.raltetia.data.datasource.DiagnosticDatasource;
import com.raltetia.data.datasource.CacheDataSource;
import com.raltetia.data.api.DomainMapper;
import com.raltetia.data.api.TimingsRepository;
import com.raltetia.core.config.RoktSdkConfig;
import app.raltetia.util.RoktPreferences;
import app.raltetia.util.TimeProvider;

/**
 * Supplies BradaRenRepositoryImpl from nine providers, the widest set in these factories. It
 * needs a SessionStore and a TimingsRepository among them, so those providers must be resolvable
 * whenever get() runs.
 */
public final class LayoutRepositoryFactory implements Factory<BradaRenRepositoryImpl> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DiagnosticDatasource> contextProvider;

  /**
   * Supplies the CacheDataSource, the third argument, which follows the DiagnosticDatasource.
   */
  private final Provider<CacheDataSource> viewProvider;

  private final Provider<DomainMapper> configProvider;

  /**
   * Supplies the SessionStore; if this is a ConfigRepositoryFactory, each get() here also runs
   * that factory's TimeProvider and RoktSdkConfig lookups to build a new SessionStore.
   */
  private final Provider<SessionStore> queueProvider;

  /**
   * Supplies the TimingsRepository, which sits between the session store and the SDK config in the
   * argument list.
   */
  private final Provider<TimingsRepository> parserProvider;

  private final Provider<RoktSdkConfig> timingProvider;

  /**
   * Supplies the RoktPreferences, which is the eighth constructor argument.
   */
  private final Provider<RoktPreferences> cacheProvider;

  /**
   * Supplies the TimeProvider, the last argument; whether it is the same instance that feeds
   * SessionStore depends only on the providers passed in.
   */
  private final Provider<TimeProvider> fileProvider;

  public LayoutRepositoryFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DiagnosticDatasource> contextProvider, Provider<CacheDataSource> viewProvider,
      Provider<DomainMapper> configProvider, Provider<SessionStore> queueProvider,
      Provider<TimingsRepository> parserProvider, Provider<RoktSdkConfig> timingProvider,
      Provider<RoktPreferences> cacheProvider, Provider<TimeProvider> fileProvider) {
    this.dispatcher = dispatcher;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.configProvider = configProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
    this.timingProvider = timingProvider;
    this.cacheProvider = cacheProvider;
    this.fileProvider = fileProvider;
  }

  public static LayoutRepositoryFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DiagnosticDatasource> contextProvider, Provider<CacheDataSource> viewProvider,
      Provider<DomainMapper> configProvider, Provider<SessionStore> queueProvider,
      Provider<TimingsRepository> parserProvider, Provider<RoktSdkConfig> timingProvider,
      Provider<RoktPreferences> cacheProvider, Provider<TimeProvider> fileProvider) {
    return new LayoutRepositoryFactory(dispatcher, contextProvider, viewProvider, configProvider, queueProvider, parserProvider, timingProvider, cacheProvider, fileProvider);
  }

  public static BradaRenRepositoryImpl newInstance(CoroutineDispatcher dispatcher,
      DiagnosticDatasource context, CacheDataSource view, DomainMapper config,
      SessionStore queue, TimingsRepository parser, RoktSdkConfig timing, RoktPreferences cache,
      TimeProvider file) {
    // All nine values are passed positionally in exactly the order the fields are declared.
    return new BradaRenRepositoryImpl(dispatcher, context, view, config, queue, parser, timing, cache, file);
  }

  @Override
  public BradaRenRepositoryImpl get() {
    // Every provider is called before the constructor runs, so one that throws stops creation and
    // none of the later providers is asked.
    return newInstance(dispatcher.get(), contextProvider.get(), viewProvider.get(), configProvider.get(), queueProvider.get(), parserProvider.get(), timingProvider.get(), cacheProvider.get(), fileProvider.get());
  }
}
