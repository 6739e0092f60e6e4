/*
 * Supplies a Processor built from a CoroutineDispatcher and an EventRepository, each taken from
 * its own Provider. The constructor and create() only keep the providers. get() resolves both and
 * passes them through newInstance() to the Processor constructor, so each call produces a new
 * Processor.
 */
package app.raltetia.factory;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.raltetia.data.api.EventRepository;

public final class ProcessorFactory implements Factory<Processor> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<EventRepository> settingsProvider;

  public ProcessorFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<EventRepository> settingsProvider) {
    this.dispatcher = dispatcher;
    this.settingsProvider = settingsProvider;
  }

  public static ProcessorFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<EventRepository> settingsProvider) {
    return new ProcessorFactory(dispatcher, settingsProvider);
  }

  public static Processor newInstance(CoroutineDispatcher dispatcher,
      EventRepository settings) {
    return new Processor(dispatcher, settings);
  }

  @Override
  public Processor get() {
    // The dispatcher is fetched before the repository, matching the order of the Processor
    // constructor's parameters.
    return newInstance(dispatcher.get(), settingsProvider.get());
  }
}
