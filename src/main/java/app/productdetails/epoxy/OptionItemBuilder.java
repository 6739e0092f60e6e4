/*
 * Lists the chainable setters a controller uses to configure an OptionItem before adding it;
 * OptionItem implements each one by returning itself.
 */
package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelClickListener;

public interface OptionItemBuilder {
  OptionItemBuilder setEnabled(boolean enabled);

  OptionItemBuilder setSelectedOption(@NonNull String selectedOption);

  OptionItemBuilder id(CharSequence key);

  OptionItemBuilder setClickListener(
      @NonNull OnModelClickListener<OptionItem, SelectableOptionModel.SelectableOptionHolder> clickListener);

  OptionItemBuilder setOption(@NonNull String option);
}
