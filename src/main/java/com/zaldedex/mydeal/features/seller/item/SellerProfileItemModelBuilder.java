/*
 * Fluent setter contract for the seller profile row. SellerProfileItemModel implements every
 * method and narrows each return type to itself, so calls chain without casts. Each call there
 * counts as a mutation, so all setting must finish before the model is added to a controller.
 */
package com.zaldedex.mydeal.features.seller.item;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelClickListener;
import com.zaldedex.module.domain.features.productdetails.model.SellerRating;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface SellerProfileItemModelBuilder {
    /**
     * The implementation routes key to the model's Epoxy id.
     */
    SellerProfileItemModelBuilder key(CharSequence key);

    SellerProfileItemModelBuilder tabs(@NonNull List<String> tabs);

    SellerProfileItemModelBuilder secondRowTabs(@NonNull List<String> secondRowTabs);

    SellerProfileItemModelBuilder selectedTab(int selectedTab);

    SellerProfileItemModelBuilder onTabSelectedListener(Function2<? super Integer, ? super String, Unit> onTabSelectedListener);

    SellerProfileItemModelBuilder sellerRating(SellerRating sellerRating);

    /**
     * The callback receives the clicked View, and the implementation stores it as onViewClick.
     */
    SellerProfileItemModelBuilder onOpenSellerStoreClickListener(Function1<? super View, Unit> onClickListener);

    SellerProfileItemModelBuilder reviewCount(int reviewCount);

    SellerProfileItemModelBuilder starRating(float starRating);

    /**
     * The implementation stores this callback in reviewClickListener.
     */
    SellerProfileItemModelBuilder onSellerStoreClickListener(@NonNull Function0<Unit> listener);

    SellerProfileItemModelBuilder onClickSellerRatingInfoListener(@NonNull OnModelClickListener<SellerProfileItemModel, SellerProfileItem.SellerProfileHolder> listener);

    SellerProfileItemModelBuilder description(@NonNull String description);
}
