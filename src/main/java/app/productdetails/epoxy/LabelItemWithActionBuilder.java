package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import app.productdetails.epoxy.ViewAllModel.ViewAllHolder;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * Chainable setters for a label row with a tap action: its text, a click listener typed to
 * LabelItemWithActionModel and ViewAllHolder, and its Epoxy id.
 */
public interface LabelItemWithActionBuilder {

  LabelItemWithActionBuilder label(@NonNull String label);

  LabelItemWithActionBuilder clickListener(
      @NonNull OnModelClickListener<LabelItemWithActionModel, ViewAllHolder> clickListener
  );

  LabelItemWithActionBuilder id(CharSequence id);
}
