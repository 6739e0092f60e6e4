/*
 * Supplies RoktFontRepositoryImpl instances built from a single DiagnosticDatasource provider. The
 * constructor or create() stores the provider, and it is called only inside get(). get() passes
 * its value to newInstance() and so to the repository constructor.
 */
package app.raltetia.factory;

import com.raltetia.data.impl.repository.RoktFontRepositoryImpl;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.raltetia.data.datasource.DiagnosticDatasource;

public final class FontRepositoryFactory implements Factory<RoktFontRepositoryImpl> {
  private final Provider<DiagnosticDatasource> contextProvider;

  public FontRepositoryFactory(Provider<DiagnosticDatasource> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FontRepositoryFactory create(Provider<DiagnosticDatasource> contextProvider) {
    return new FontRepositoryFactory(contextProvider);
  }

  public static RoktFontRepositoryImpl newInstance(DiagnosticDatasource context) {
    return new RoktFontRepositoryImpl(context);
  }

  @Override
  public RoktFontRepositoryImpl get() {
    // A new repository is built on every call, using whatever datasource the provider returns that
    // time.
    return newInstance(contextProvider.get());
  }
}
