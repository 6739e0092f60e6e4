/*
 * Declares the chainable setters that ProductSpecItem implements, each returning the builder so
 * calls can be chained. Among the object parameters, those of setOnClick and id are not marked
 * @NonNull, while the other object parameters are.
 */
package app.productdetails.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import app.productdetails.vo.ProductSpecVO;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ProductSpecItemBuilder {
    ProductSpecItemBuilder setHasBadge(boolean badge);

    ProductSpecItemBuilder setOnCodeChanged(@NonNull Function1<? super String, Unit> codeChangedCallback);

    ProductSpecItemBuilder setOnSelectionChanged(@NonNull Function0<Unit> selectionCallback);

    ProductSpecItemBuilder setOnClick(Function1<? super View, Unit> onClick);

    ProductSpecItemBuilder setShowDivider(boolean showDivider);

    ProductSpecItemBuilder setSpecs(@NonNull ProductSpecVO specs);

    ProductSpecItemBuilder id(CharSequence key);
}
