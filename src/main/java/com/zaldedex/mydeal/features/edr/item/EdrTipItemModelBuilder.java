/*
 * Fluent builder contract for a tip item: each setter returns the builder so the text and the
 * hyperlink-click callback can be chained.
 */
package com.zaldedex.mydeal.features.edr.item;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder interface for the generated EdrTipItem model.
 */
public interface EdrTipItemModelBuilder {
  EdrTipItemModelBuilder setText(CharSequence text);

  EdrTipItemModelBuilder setActionListener(@NonNull Function0<Unit> onHyperlinkClicked);
}
