/*
 * Builds a BorderStyle2 for a Dagger object graph from five providers: a CoroutineScope, a
 * CoroutineDispatcher, an EventRepository, a LifeCycleObserver and a RoktSdkConfig. The
 * constructor and create() only store the providers and call none of them. Each get() call asks
 * every provider for a value and hands the five to newInstance(), which calls the BorderStyle2
 * constructor. The factory keeps no built object, so each get() call yields a new BorderStyle2.
 */
package app.raltetia.factory;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import com.raltetia.data.api.EventRepository;
import com.raltetia.core.lifecycle.LifeCycleObserver;
import com.raltetia.core.config.RoktSdkConfig;

public final class HandlerFactory implements Factory<BorderStyle2> {
  /**
   * Supplies the CoroutineScope, which is the first constructor argument.
   */
  private final Provider<CoroutineScope> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<EventRepository> settingsProvider;

  private final Provider<LifeCycleObserver> appInfoProvider;

  private final Provider<RoktSdkConfig> timingProvider;

  public HandlerFactory(Provider<CoroutineScope> contextProvider,
      Provider<CoroutineDispatcher> dispatcher, Provider<EventRepository> settingsProvider,
      Provider<LifeCycleObserver> appInfoProvider, Provider<RoktSdkConfig> timingProvider) {
    this.contextProvider = contextProvider;
    this.dispatcher = dispatcher;
    this.settingsProvider = settingsProvider;
    this.appInfoProvider = appInfoProvider;
    this.timingProvider = timingProvider;
  }

  public static HandlerFactory create(Provider<CoroutineScope> contextProvider,
      Provider<CoroutineDispatcher> dispatcher, Provider<EventRepository> settingsProvider,
      Provider<LifeCycleObserver> appInfoProvider, Provider<RoktSdkConfig> timingProvider) {
    return new HandlerFactory(contextProvider, dispatcher, settingsProvider, appInfoProvider, timingProvider);
  }

  /**
   * CoroutineScope comes first and the dispatcher second, unlike the repository factories that lead
   * with the dispatcher. Keep this order, since it matches BorderStyle2's constructor.
   */
  public static BorderStyle2 newInstance(CoroutineScope context, CoroutineDispatcher dispatcher,
      EventRepository settings, LifeCycleObserver appInfo, RoktSdkConfig timing) {
    return new BorderStyle2(context, dispatcher, settings, appInfo, timing);
  }

  @Override
  public BorderStyle2 get() {
    // Providers are read left to right, so if one throws, the later ones are never asked and no
    // BorderStyle2 is built.
    return newInstance(contextProvider.get(), dispatcher.get(), settingsProvider.get(), appInfoProvider.get(), timingProvider.get());
  }
}
