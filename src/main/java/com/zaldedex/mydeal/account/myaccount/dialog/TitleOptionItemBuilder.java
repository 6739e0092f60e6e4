package com.zaldedex.mydeal.account.myaccount.dialog;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * Each model setter calls onMutation first, so Epoxy can reject changes made after the model was
 * added to a controller.
 */
public interface TitleOptionItemBuilder {

  /**
   * @param key The key used as this model's id
   */
  TitleOptionItemBuilder id(CharSequence key);

  /**
   * @param selected The selected state of the option item
   */
  TitleOptionItemBuilder selected(boolean selected);

  /**
   * Sets the click listener of the option item.
   */
  TitleOptionItemBuilder clickListener(
      @NonNull OnModelClickListener<TitleOptionItemModel, RadioOptionModel.RadioOptionHolder> clickListener);

  /**
   * @param enabled The enabled state of the option item
   */
  TitleOptionItemBuilder enabled(boolean enabled);

  /**
   * @param option The option text to display
   */
  TitleOptionItemBuilder option(@NonNull String option);
}
