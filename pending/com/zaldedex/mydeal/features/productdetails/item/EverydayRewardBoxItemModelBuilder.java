package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import app.product.vo.EverydayReward;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder setters of {@link EverydayRewardBoxItemModel}.
 */
public interface EverydayRewardBoxItemModelBuilder {
  EverydayRewardBoxItemModelBuilder subtitle(CharSequence subtitle);

  EverydayRewardBoxItemModelBuilder edrVO(@NonNull EverydayReward edrVO);

  EverydayRewardBoxItemModelBuilder clickListener(@NonNull Function0<Unit> clickListener);
}
