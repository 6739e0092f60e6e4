/*
 * Supplies a ProductDetailsRepository through UseCaseModule for dependency injection;
 * Preconditions.checkNotNullFromProvides turns a null module result into a NullPointerException
 * rather than passing it on.
 */
package app.di2;

import deal.DealRepository;

import app.repository2.ProductDetailsRepository;

import dagger.internal.Preconditions;

public final class OrderUseCaseFactory {
  public static ProductDetailsRepository provide(UseCaseModule useCaseModule, DealRepository productRepository) {
    // Returns the ProductDetailsRepository built by createGetDealDetailsUseCase from the
    // DealRepository.
    return Preconditions.checkNotNullFromProvides(useCaseModule.createGetDealDetailsUseCase(productRepository));
  }
}
