/*
 * Assembles a RoktEventRepositoryImpl from seven dependencies: a CoroutineScope, a
 * CoroutineDispatcher, a DiagnosticDatasource, a DiagnosticRepository, a LayoutRepository, a
 * DomainMapper and a SessionStore. The constructor and create() keep the providers unresolved.
 * get() asks each one once, in that order, and passes the results to newInstance(), which calls
 * the repository constructor. No instance is kept, so each get() returns a new repository, and any
 * dependency its provider builds fresh is rebuilt too.
 */
package app.raltetia.factory;

import com.raltetia.data.impl.repository.RoktEventRepositoryImpl;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import com.raltetia.data.datasource.DiagnosticDatasource;
import com.raltetia.data.api.DiagnosticRepository;
import com.raltetia.data.api.LayoutRepository;
import com.raltetia.data.api.DomainMapper;

public final class EventRepositoryFactory implements Factory<RoktEventRepositoryImpl> {
  /**
   * Supplies the CoroutineScope, which leads the argument list here, ahead of the dispatcher.
   */
  private final Provider<CoroutineScope> sessionProvider;

  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DiagnosticDatasource> contextProvider;

  /**
   * Supplies a DiagnosticRepository, which is a separate type from the DiagnosticDatasource
   * supplied just before it.
   */
  private final Provider<DiagnosticRepository> networkProvider;

  private final Provider<LayoutRepository> queueProvider;

  private final Provider<DomainMapper> storageProvider;

  /**
   * Supplies the SessionStore, which is the last constructor argument.
   */
  private final Provider<SessionStore> clockProvider;

  public EventRepositoryFactory(Provider<CoroutineScope> sessionProvider,
      Provider<CoroutineDispatcher> dispatcher, Provider<DiagnosticDatasource> contextProvider,
      Provider<DiagnosticRepository> networkProvider, Provider<LayoutRepository> queueProvider,
      Provider<DomainMapper> storageProvider, Provider<SessionStore> clockProvider) {
    this.sessionProvider = sessionProvider;
    this.dispatcher = dispatcher;
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.queueProvider = queueProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
  }

  public static EventRepositoryFactory create(Provider<CoroutineScope> sessionProvider,
      Provider<CoroutineDispatcher> dispatcher, Provider<DiagnosticDatasource> contextProvider,
      Provider<DiagnosticRepository> networkProvider, Provider<LayoutRepository> queueProvider,
      Provider<DomainMapper> storageProvider, Provider<SessionStore> clockProvider) {
    return new EventRepositoryFactory(sessionProvider, dispatcher, contextProvider, networkProvider, queueProvider, storageProvider, clockProvider);
  }

  /**
   * The parameters are positional and are forwarded in the same order to the
   * RoktEventRepositoryImpl constructor, so any change to that constructor's order must be made
   * here too.
   */
  public static RoktEventRepositoryImpl newInstance(CoroutineScope session,
      CoroutineDispatcher dispatcher, DiagnosticDatasource context, DiagnosticRepository network,
      LayoutRepository queue, DomainMapper storage, SessionStore clock) {
    return new RoktEventRepositoryImpl(session, dispatcher, context, network, queue, storage, clock);
  }

  @Override
  public RoktEventRepositoryImpl get() {
    // Seven provider calls are made per invocation; a provider that throws stops creation before
    // any later provider is asked.
    return newInstance(sessionProvider.get(), dispatcher.get(), contextProvider.get(), networkProvider.get(), queueProvider.get(), storageProvider.get(), clockProvider.get());
  }
}
