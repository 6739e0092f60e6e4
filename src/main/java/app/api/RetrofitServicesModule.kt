/*
 * Supplies each API interface to Dagger by asking the injected Retrofit for an implementation.
 * Every provider takes the same unqualified Retrofit, so all services share its base URL,
 * converters and client.
 */
package app.api

import app.wishlist2.WishlistApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * No provider carries a scope annotation, so Dagger calls it for each injection and a new proxy is
 * created each time.
 */
@Module
internal class RetrofitServicesModule {

    /**
     * retrofit.create builds a proxy whose annotations are read when a method is first called, so
     * a bad annotation fails then rather than here, unless the Retrofit was built with eager
     * validation.
     */
    @Provides
    fun provideAppStatusApi(retrofit: Retrofit) =
        retrofit.create(AppStatusApi::class.java)

    @Provides
    fun provideAddressApi(retrofit: Retrofit) =
        retrofit.create(AddressApi::class.java)

    @Provides
    fun provideAddressBookApi(retrofit: Retrofit) =
        retrofit.create(AddressBookApi::class.java)

    /**
     * The type is declared here, while the other providers infer the interface type from create.
     * The remote sources take this service as UserApi.
     */
    @Provides
    fun provideBaseplateApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    @Provides
    fun provideCmsApi(retrofit: Retrofit) =
        retrofit.create(CmsApi::class.java)

    @Provides
    fun provideCartApi(retrofit: Retrofit) =
        retrofit.create(CartApi::class.java)

    @Provides
    fun provideCheckoutApi(retrofit: Retrofit) =
        retrofit.create(CheckoutApi::class.java)

    @Provides
    fun provideCouponApi(retrofit: Retrofit) =
        retrofit.create(CouponApi::class.java)

    @Provides
    fun provideDeeplinkApi(retrofit: Retrofit) =
        retrofit.create(DeeplinkApi::class.java)

    @Provides
    fun provideEdrApi(retrofit: Retrofit) =
        retrofit.create(EdrApi::class.java)

    @Provides
    fun provideHomeApi(retrofit: Retrofit) =
        retrofit.create(HomeApi::class.java)

    @Provides
    fun provideOrderApi(retrofit: Retrofit) =
        retrofit.create(OrderApi::class.java)

    @Provides
    fun providePaymentApi(retrofit: Retrofit) =
        retrofit.create(PaymentApi::class.java)

    /**
     * Each provider differs only in the class passed to create, so adding a service means adding
     * one more method of this form.
     */
    @Provides
    fun provideDealApi(retrofit: Retrofit) =
        retrofit.create(DealApi::class.java)

    @Provides
    fun provideProductListingApi(retrofit: Retrofit) =
        retrofit.create(ProductListingApi::class.java)

    @Provides
    fun provideReviewsApi(retrofit: Retrofit) =
        retrofit.create(ReviewsApi::class.java)

    @Provides
    fun provideSalesForceApi(retrofit: Retrofit) =
        retrofit.create(SalesForceApi::class.java)

    @Provides
    fun provideSearchApi(retrofit: Retrofit) =
        retrofit.create(SearchApi::class.java)

    @Provides
    fun provideSellerApi(retrofit: Retrofit) =
        retrofit.create(SellerApi::class.java)

    @Provides
    fun provideShopApi(retrofit: Retrofit) =
        retrofit.create(ShopApi::class.java)

    @Provides
    fun provideTrackingApi(retrofit: Retrofit) =
        retrofit.create(TrackingApi::class.java)

    /**
     * WishlistApi is the only service here imported from outside app.api.
     */
    @Provides
    fun provideWishlistApi(retrofit: Retrofit) =
        retrofit.create(WishlistApi::class.java)
}
