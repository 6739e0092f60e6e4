package app.product;

/**
 * Injects the members of a {@link CookieWebViewDialog}.
 */
public interface FragmentInjector {
  /**
   * InjectableFragment casts its component to this on first attach.
   */
  void inject(CookieWebViewDialog cookieWebViewDialog);
}
