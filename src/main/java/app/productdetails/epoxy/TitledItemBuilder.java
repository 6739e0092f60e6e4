/*
 * Declares four chainable setters, each returning TitledItemBuilder so calls can be chained; only
 * setDealId marks its argument non-null.
 */
package app.productdetails.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TitledItemBuilder {
  TitledItemBuilder setContactLink(String title);

  TitledItemBuilder id(CharSequence key);

  TitledItemBuilder setOnClick(Function1<? super View, Unit> onClick);

  TitledItemBuilder setDealId(@NonNull String subtitle);
}
