package app.di2;

import product.ProductRepository;

import app.repository2.ProductDetailsRepository;

import pg.c_2;
import pg.e_2;

public final class OrderUseCaseFactory implements c_2<ProductDetailsRepository> {
  public static ProductDetailsRepository provide(UseCaseModule useCaseModule, ProductRepository productRepository) {
    // Returns the ProductDetailsRepository built by createGetDealDetailsUseCase from the
    // ProductRepository.
    return e_2.e(useCaseModule.createGetDealDetailsUseCase(productRepository));
  }
}
