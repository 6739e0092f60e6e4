package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import app.productdetails.epoxy.RadioOptionModel.RadioOptionHolder;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * Chainable setters for a selectable product option row: the option text, its price as display
 * text, enabled and selected flags, a click listener typed to ProductOptionItemModel and
 * RadioOptionHolder, and the Epoxy id.
 */
public interface ProductOptionItemBuilder {

  ProductOptionItemBuilder option(@NonNull String option);

  ProductOptionItemBuilder price(@NonNull String price);

  ProductOptionItemBuilder enabled(boolean enabled);

  ProductOptionItemBuilder selected(boolean selected);

  ProductOptionItemBuilder clickListener(
      @NonNull OnModelClickListener<ProductOptionItemModel, RadioOptionHolder> clickListener
  );

  ProductOptionItemBuilder id(CharSequence id);
}
