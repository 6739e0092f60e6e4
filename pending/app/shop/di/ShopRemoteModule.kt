package app.shop.di

import app.api.ShopApi

import app.wishlist.data.CategoryRepositoryImpl

import catalog.CatalogRepository

import repository.ShopRepository

import com.zaldedex.module.network.features.shop.ShopRemoteSourceImpl

/**
 * Each provider builds a new instance on every call; nothing is cached here.
 */
class ShopRemoteModule {

  fun provideShopRemoteSource(remote: ShopApi): CatalogRepository =
    ShopRemoteSourceImpl(remote)

  fun provideShopRepository(remote: CatalogRepository): ShopRepository =
    CategoryRepositoryImpl(remote)
}
