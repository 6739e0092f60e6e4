/*
 * Creates RoktDiagnosticRepositoryImpl instances from a CoroutineDispatcher, a
 * DiagnosticDatasource, a DomainMapper and a SessionStore. Construction only records the
 * providers. get() pulls one value from each, in the declared order, and hands them to
 * newInstance(), which builds a new repository on every call.
 */
package app.raltetia.factory;

import com.raltetia.data.impl.repository.RoktDiagnosticRepositoryImpl;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.raltetia.data.datasource.DiagnosticDatasource;
import com.raltetia.data.api.DomainMapper;

public final class DiagnosticRepositoryFactory implements Factory<RoktDiagnosticRepositoryImpl> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Supplies the DiagnosticDatasource, which is the second constructor argument.
   */
  private final Provider<DiagnosticDatasource> contextProvider;

  private final Provider<DomainMapper> networkProvider;

  /**
   * Supplies the SessionStore; if it is backed by ConfigRepositoryFactory, every get() here also
   * builds a new SessionStore.
   */
  private final Provider<SessionStore> storageProvider;

  public DiagnosticRepositoryFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DiagnosticDatasource> contextProvider, Provider<DomainMapper> networkProvider,
      Provider<SessionStore> storageProvider) {
    this.dispatcher = dispatcher;
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
  }

  public static DiagnosticRepositoryFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DiagnosticDatasource> contextProvider, Provider<DomainMapper> networkProvider,
      Provider<SessionStore> storageProvider) {
    return new DiagnosticRepositoryFactory(dispatcher, contextProvider, networkProvider, storageProvider);
  }

  public static RoktDiagnosticRepositoryImpl newInstance(CoroutineDispatcher dispatcher,
      DiagnosticDatasource context, DomainMapper network, SessionStore storage) {
    return new RoktDiagnosticRepositoryImpl(dispatcher, context, network, storage);
  }

  @Override
  public RoktDiagnosticRepositoryImpl get() {
    // All four providers are called before the constructor runs, so a provider that throws leaves
    // no partly built repository.
    return newInstance(dispatcher.get(), contextProvider.get(), networkProvider.get(), storageProvider.get());
  }
}
