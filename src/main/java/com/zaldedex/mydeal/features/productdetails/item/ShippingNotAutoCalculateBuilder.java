package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder methods of the shipping model shown when shipping is not calculated automatically.
 */
public interface ShippingNotAutoCalculateBuilder {
  ShippingNotAutoCalculateBuilder setInitialPostalSuburb(PostalSuburbSuggestion initialPostalSuburb);

  ShippingNotAutoCalculateBuilder setOnSuburbClick(@NonNull Function0<Unit> resetSelectedSuburb);

  /**
   * The key and the numeric id together make up a single model id.
   */
  ShippingNotAutoCalculateBuilder setKeyWithId(CharSequence keyRes, long id);
}
