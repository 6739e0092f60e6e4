/*
 * Builds a SessionStore, not a type named after this class, from a TimeProvider and a
 * RoktSdkConfig. The providers are stored at construction and resolved only inside get(), which
 * returns a new SessionStore through newInstance() on every call.
 */
package app.raltetia.factory;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.raltetia.util.TimeProvider;
import com.raltetia.core.config.RoktSdkConfig;

public final class ConfigRepositoryFactory implements Factory<SessionStore> {
  private final Provider<TimeProvider> cacheProvider;

  private final Provider<RoktSdkConfig> timingProvider;

  public ConfigRepositoryFactory(Provider<TimeProvider> cacheProvider,
      Provider<RoktSdkConfig> timingProvider) {
    this.cacheProvider = cacheProvider;
    this.timingProvider = timingProvider;
  }

  public static ConfigRepositoryFactory create(Provider<TimeProvider> cacheProvider,
      Provider<RoktSdkConfig> timingProvider) {
    return new ConfigRepositoryFactory(cacheProvider, timingProvider);
  }

  public static SessionStore newInstance(TimeProvider cache, RoktSdkConfig timing) {
    return new SessionStore(cache, timing);
  }

  @Override
  public SessionStore get() {
    // DiagnosticRepositoryFactory, EventRepositoryFactory and LayoutRepositoryFactory each take a
    // Provider<SessionStore>; if wired to this factory, each of their get() calls builds a fresh
    // SessionStore here.
    return newInstance(cacheProvider.get(), timingProvider.get());
  }
}
