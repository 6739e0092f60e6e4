package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder methods of the shipping model shown when shipping is not calculated automatically.
 */
public interface ShippingNotAutoCalculateBuilder {
  ShippingNotAutoCalculateBuilder initialPostalSuburb(PostalSuburbSuggestion initialPostalSuburb);

  ShippingNotAutoCalculateBuilder onSuburbClick(@NonNull Function0<Unit> resetSelectedSuburb);

  /**
   * The key and the numeric id together make up a single model id.
   */
  ShippingNotAutoCalculateBuilder id(CharSequence keyRes, long id);
}
