/*
 * Builds a RoktInitRepositoryImpl from a CoroutineDispatcher, a DomainMapper and a
 * DiagnosticDatasource. The three providers stay unresolved until get(), which reads them in that
 * order. It sends the values through newInstance() to the constructor, so every call produces a
 * separate repository.
 */
package app.raltetia.factory;

import com.raltetia.data.impl.repository.RoktInitRepositoryImpl;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.raltetia.data.api.DomainMapper;
import com.raltetia.data.datasource.DiagnosticDatasource;

public final class InitRepositoryFactory implements Factory<RoktInitRepositoryImpl> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Supplies the DomainMapper, which is the second constructor argument.
   */
  private final Provider<DomainMapper> configProvider;

  private final Provider<DiagnosticDatasource> contextProvider;

  public InitRepositoryFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DomainMapper> configProvider, Provider<DiagnosticDatasource> contextProvider) {
    this.dispatcher = dispatcher;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static InitRepositoryFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DomainMapper> configProvider, Provider<DiagnosticDatasource> contextProvider) {
    return new InitRepositoryFactory(dispatcher, configProvider, contextProvider);
  }

  public static RoktInitRepositoryImpl newInstance(CoroutineDispatcher dispatcher,
      DomainMapper config, DiagnosticDatasource context) {
    // Here the DomainMapper comes before the DiagnosticDatasource, the reverse of
    // DiagnosticRepositoryFactory, so argument order follows each constructor and is not shared
    // across factories.
    return new RoktInitRepositoryImpl(dispatcher, config, context);
  }

  @Override
  public RoktInitRepositoryImpl get() {
    return newInstance(dispatcher.get(), configProvider.get(), contextProvider.get());
  }
}
