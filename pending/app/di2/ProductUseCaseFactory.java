package app.di2;

import app.deeplink.DeeplinkParser;
import app.deeplink.DeeplinkRegistrar;
import app.repository2.DeepLinkHandler;

import pg.c_2;
import pg.e_2;

public final class ProductUseCaseFactory implements c_2<DeepLinkHandler> {
  public static DeepLinkHandler provide(UseCaseModule useCaseModule, DeeplinkRegistrar deeplinkRegistrar, DeeplinkParser deeplinkParser) {
    // Returns the DeepLinkHandler from createDeepLinkUseCase, given the deeplink registrar and
    // parser.
    return e_2.e(useCaseModule.createDeepLinkUseCase(deeplinkRegistrar, deeplinkParser));
  }
}
