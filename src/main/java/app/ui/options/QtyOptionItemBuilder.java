/*
 * Declares the fluent setters for an option row model; each returns the builder so calls chain,
 * and QtyOptionItem narrows each return to itself.
 */
package app.ui.options;

import android.view.View;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface QtyOptionItemBuilder {
  QtyOptionItemBuilder title(CharSequence title);

  QtyOptionItemBuilder clickListener(Function1<? super View, Unit> clickListener);

  QtyOptionItemBuilder option(@NonNull String option);

  QtyOptionItemBuilder enabled(boolean enabled);

  QtyOptionItemBuilder selected(boolean selected);
}
