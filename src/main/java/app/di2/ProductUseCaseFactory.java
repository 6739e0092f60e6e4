/*
 * Returns the DeepLinkHandler that UseCaseModule.createDeepLinkUseCase builds from the deeplink
 * registrar and parser, passed in that order, and throws NullPointerException if the module
 * returns null.
 */
package app.di2;

import app.deeplink.DeeplinkParser;
import app.deeplink.DeeplinkRegistrar;
import app.repository2.DeepLinkHandler;

import dagger.internal.Preconditions;

public final class ProductUseCaseFactory {
  public static DeepLinkHandler provide(UseCaseModule useCaseModule, DeeplinkRegistrar deeplinkRegistrar, DeeplinkParser deeplinkParser) {
    return Preconditions.checkNotNullFromProvides(useCaseModule.createDeepLinkUseCase(deeplinkRegistrar, deeplinkParser));
  }
}
