/*
 * Builds InitRequestHandler for the dependency graph from four stored providers. They are read
 * only when get() runs, so each call yields a new handler over whatever instances the providers
 * return at that moment.
 */
package com.raltetia.roktsdk;

import com.raltetia.core.config.RoktSdkConfig;
import com.raltetia.data.api.DiagnosticRepository;
import com.raltetia.data.api.InitRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements Factory, so the graph can ask it for handlers the same way it asks any other
 * provider.
 */
public final class InitRequestHandler_Factory implements Factory<InitRequestHandler> {
  private final Provider<InitRepository> initRepositoryProvider;
  private final Provider<DiagnosticRepository> diagnosticRepositoryProvider;
  private final Provider<FontManager> fontManagerProvider;
  private final Provider<RoktSdkConfig> roktSdkConfigProvider;

  /**
   * Reachable only through create; it stores the references without reading them.
   */
  private InitRequestHandler_Factory(Provider<InitRepository> initRepositoryProvider,
      Provider<DiagnosticRepository> diagnosticRepositoryProvider, Provider<FontManager> fontManagerProvider,
      Provider<RoktSdkConfig> roktSdkConfigProvider) {
    this.initRepositoryProvider = initRepositoryProvider;
    this.diagnosticRepositoryProvider = diagnosticRepositoryProvider;
    this.fontManagerProvider = fontManagerProvider;
    this.roktSdkConfigProvider = roktSdkConfigProvider;
  }

  public static InitRequestHandler_Factory create(Provider<InitRepository> initRepositoryProvider,
      Provider<DiagnosticRepository> diagnosticRepositoryProvider, Provider<FontManager> fontManagerProvider,
      Provider<RoktSdkConfig> roktSdkConfigProvider) {
    return new InitRequestHandler_Factory(initRepositoryProvider, diagnosticRepositoryProvider,
        fontManagerProvider, roktSdkConfigProvider);
  }

  @Override
  public InitRequestHandler get() {
    // Provider order must follow InitRequestHandler's constructor: init repository, diagnostics,
    // font manager, then config.
    return new InitRequestHandler(initRepositoryProvider.get(), diagnosticRepositoryProvider.get(),
        fontManagerProvider.get(), roktSdkConfigProvider.get());
  }
}
