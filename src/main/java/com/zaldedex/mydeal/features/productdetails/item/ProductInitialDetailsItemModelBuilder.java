/*
 * Declares the chainable setters for a product initial details model, covering text, numbers,
 * flags, callbacks, labels and value objects. Each returns the builder, so one expression can set
 * many fields.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import app.product.vo.TimerItemVO;
import app.productdetails.vo.PricingVO;
import com.airbnb.epoxy.OnModelClickListener;
import com.zaldedex.module.domain.features.common.AvailabilityStatus;
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builder setters of {@link ProductInitialDetailsItemModel}.
 */
public interface ProductInitialDetailsItemModelBuilder {
  ProductInitialDetailsItemModelBuilder onRetry(Function0<Unit> onRetry);

  ProductInitialDetailsItemModelBuilder title(String title);

  ProductInitialDetailsItemModelBuilder style(TimerItemVO style);

  ProductInitialDetailsItemModelBuilder price(@NonNull BigDecimal price);

  /**
   * The wildcard accepts a list of any DisplayLabelVO subtype without a cast.
   */
  ProductInitialDetailsItemModelBuilder labels(@NonNull List<? extends DisplayLabelVO> labels);

  ProductInitialDetailsItemModelBuilder reviewCount(int reviewCount);

  ProductInitialDetailsItemModelBuilder ratio(float ratio);

  ProductInitialDetailsItemModelBuilder padding(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback padding);

  ProductInitialDetailsItemModelBuilder visible(boolean visible);

  /**
   * Because of ? super String, a Function1 that takes Object or CharSequence also fits here.
   */
  ProductInitialDetailsItemModelBuilder onTextChanged(
      @NonNull Function1<? super String, Unit> onTextChanged);

  /**
   * This id setter takes two parts, a character key and a long, unlike the single-value id setters
   * of the other builders.
   */
  ProductInitialDetailsItemModelBuilder id(CharSequence keyedId, long id);

  ProductInitialDetailsItemModelBuilder enabled(boolean enabled);

  ProductInitialDetailsItemModelBuilder onCodeChanged(
      @NonNull Function1<? super String, Unit> onCodeChanged);

  ProductInitialDetailsItemModelBuilder thumbnail(@NonNull PricingVO thumbnail);

  ProductInitialDetailsItemModelBuilder availabilityStatus(
      @NonNull AvailabilityStatus availabilityStatus);

  ProductInitialDetailsItemModelBuilder itemClickListener(
      OnModelClickListener<ProductInitialDetailsItemModel, ProductInitialDetailsItem.ProductInitialDetailsHolder> itemClickListener);

  ProductInitialDetailsItemModelBuilder onExpandToggled(
      @NonNull Function1<? super Boolean, Unit> onExpandToggled);

  ProductInitialDetailsItemModelBuilder description(@NonNull String description);

  ProductInitialDetailsItemModelBuilder onDetailsClick(@NonNull Function0<Unit> onDetailsClick);

  ProductInitialDetailsItemModelBuilder expanded(boolean expanded);
}
