/*
 * Chainable setters a controller calls to give a ShopMoreItem its category, navigation callback
 * and id before adding it; each returns the builder.
 */
package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.common.NavLink;
import com.zaldedex.module.domain.features.productdetails.model.ShopMoreCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ShopMoreItemBuilder {
  ShopMoreItemBuilder setOnNavigate(@NonNull Function1<? super NavLink, Unit> onNavigate);

  ShopMoreItemBuilder setCategory(@NonNull ShopMoreCategory category);

  ShopMoreItemBuilder id(CharSequence key);
}
