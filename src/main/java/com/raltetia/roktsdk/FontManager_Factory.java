/*
 * Builds a FontManager for the dependency graph from eight providers. create only stores the
 * providers and reads none of them. Each get() asks every provider for its current value and
 * passes the eight values, in constructor order, to a new FontManager. Whether two FontManagers
 * share a dispatcher, repository or store depends on what the providers return, because this class
 * keeps no instance of its own. No provider is read until the first get(), so a provider that
 * cannot yet supply its value only fails at that point.
 */
package com.raltetia.roktsdk;

import app.raltetia.font.FontFamilyStore;
import app.raltetia.util.FileStore;
import app.raltetia.util.RoktPreferences;
import app.raltetia.util.TimeProvider;
import com.raltetia.core.config.RoktSdkConfig;
import com.raltetia.data.api.DiagnosticRepository;
import com.raltetia.data.api.FontRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Makes the FontManager from the application graph's providers, read at each get(). */
public final class FontManager_Factory implements Factory<FontManager> {
  /**
   * Each provider below is held unread until get(). It is read again on every call, never cached
   * here.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;
  private final Provider<RoktPreferences> roktPreferencesProvider;
  private final Provider<FileStore> fileStoreProvider;
  private final Provider<TimeProvider> timeProvider;
  private final Provider<RoktSdkConfig> roktSdkConfigProvider;
  private final Provider<FontRepository> fontRepositoryProvider;
  private final Provider<FontFamilyStore> fontFamilyStoreProvider;
  private final Provider<DiagnosticRepository> diagnosticRepositoryProvider;

  /**
   * Private, so instances come only through create. It copies the eight references without calling
   * any of them.
   */
  private FontManager_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RoktPreferences> roktPreferencesProvider, Provider<FileStore> fileStoreProvider,
      Provider<TimeProvider> timeProvider, Provider<RoktSdkConfig> roktSdkConfigProvider,
      Provider<FontRepository> fontRepositoryProvider, Provider<FontFamilyStore> fontFamilyStoreProvider,
      Provider<DiagnosticRepository> diagnosticRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.roktPreferencesProvider = roktPreferencesProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.timeProvider = timeProvider;
    this.roktSdkConfigProvider = roktSdkConfigProvider;
    this.fontRepositoryProvider = fontRepositoryProvider;
    this.fontFamilyStoreProvider = fontFamilyStoreProvider;
    this.diagnosticRepositoryProvider = diagnosticRepositoryProvider;
  }

  /**
   * The graph uses this static entry to make the factory. The arguments pass through unchanged, so
   * a null provider goes unnoticed here and only throws later, when get() dereferences it.
   */
  public static FontManager_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RoktPreferences> roktPreferencesProvider, Provider<FileStore> fileStoreProvider,
      Provider<TimeProvider> timeProvider, Provider<RoktSdkConfig> roktSdkConfigProvider,
      Provider<FontRepository> fontRepositoryProvider, Provider<FontFamilyStore> fontFamilyStoreProvider,
      Provider<DiagnosticRepository> diagnosticRepositoryProvider) {
    return new FontManager_Factory(ioDispatcherProvider, roktPreferencesProvider, fileStoreProvider,
        timeProvider, roktSdkConfigProvider, fontRepositoryProvider, fontFamilyStoreProvider,
        diagnosticRepositoryProvider);
  }

  @Override
  public FontManager get() {
    // Providers are read in argument order, so one that throws stops construction before any
    // FontManager exists. Every call returns a new FontManager; none is reused between calls.
    return new FontManager(ioDispatcherProvider.get(), roktPreferencesProvider.get(), fileStoreProvider.get(),
        timeProvider.get(), roktSdkConfigProvider.get(), fontRepositoryProvider.get(),
        fontFamilyStoreProvider.get(), diagnosticRepositoryProvider.get());
  }
}
