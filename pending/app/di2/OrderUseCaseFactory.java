package app.di2;

import product.ProductRepository;

import app.repository2.ProductDetailsRepository;

import dagger.internal.Preconditions;

public final class OrderUseCaseFactory {
  public static ProductDetailsRepository provide(UseCaseModule useCaseModule, ProductRepository productRepository) {
    // Returns the ProductDetailsRepository built by createGetDealDetailsUseCase from the
    // ProductRepository.
    return Preconditions.checkNotNullFromProvides(useCaseModule.createGetDealDetailsUseCase(productRepository));
  }
}
