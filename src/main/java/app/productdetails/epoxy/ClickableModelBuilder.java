/*
 * Chain-style setters for a clickable row: a text id and a Kotlin callback that takes the clicked
 * View and returns Unit.
 */
package app.productdetails.epoxy;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ClickableModelBuilder {

    ClickableModelBuilder id(CharSequence id);

    ClickableModelBuilder setOnClickListener(Function1<? super View, Unit> onClickListener);
}
