/*
 * Builds the shop data chain: one method wraps a ShopApi in ShopRemoteSourceImpl, and the other
 * wraps a CategoryRemoteSource in CategoryRepositoryImpl. Each call constructs a new instance.
 */
package app.shop.di

import app.api.ShopApi

import app.wishlist.data.CategoryRepositoryImpl

import app.remote.CategoryRemoteSource

import catalog.repository.CatalogRepository

import com.zaldedex.module.network.features.shop.ShopRemoteSourceImpl

class ShopRemoteModule {

  fun provideShopRemoteSource(remote: ShopApi): CategoryRemoteSource =
    ShopRemoteSourceImpl(remote)

  fun provideShopRepository(remote: CategoryRemoteSource): CatalogRepository =
    CategoryRepositoryImpl(remote)
}
