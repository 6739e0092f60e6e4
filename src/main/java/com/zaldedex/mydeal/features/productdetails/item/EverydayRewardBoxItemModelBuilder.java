/*
 * Lists the chainable setters for an everyday reward box model; each returns the builder so calls
 * chain, and the model implements each one by returning itself.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import app.product.vo.EverydayRewardVO;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder setters of {@link EverydayRewardBoxItemModel}.
 */
public interface EverydayRewardBoxItemModelBuilder {
  EverydayRewardBoxItemModelBuilder id(CharSequence subtitle);

  EverydayRewardBoxItemModelBuilder edrVO(@NonNull EverydayRewardVO edrVO);

  EverydayRewardBoxItemModelBuilder clickListener(@NonNull Function0<Unit> clickListener);
}
