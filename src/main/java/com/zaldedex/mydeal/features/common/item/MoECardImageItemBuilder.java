/*
 * Chainable setter contract for the MoE card image item, implemented by MoECardImageItemModel.
 * Each call sets the card, the id or one of two callbacks, then returns the builder.
 */
package com.zaldedex.mydeal.features.common.item;

import androidx.annotation.NonNull;

import app.product.vo.MoECard;

import com.zaldedex.mydeal.features.common.MyDealWebViewEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MoECardImageItemBuilder
{
  MoECardImageItemBuilder moECardVO(@NonNull MoECard moECard);
  
  MoECardImageItemBuilder setId(CharSequence id);
  
  MoECardImageItemBuilder setOnCardClick(@NonNull Function1<? super MyDealWebViewEvent, Unit> onCardClick);
  
  MoECardImageItemBuilder setOnTextChange(@NonNull Function1<? super String, Unit> onTextChange);
}
