/*
 * Chainable setter contract for the payment-method logo row: an id, four padding dimension
 * resources, the logo list and an icon size pair, each returning the builder for further calls.
 * Setting a background colour is not part of this contract.
 */
package app.epoxy.models;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.Pair;

public interface PaymentMethodLogoGroupModelBuilder {

    PaymentMethodLogoGroupModelBuilder setPaddingTopRes(Integer layoutPaddingTopDimenRes);

    PaymentMethodLogoGroupModelBuilder id(CharSequence key);

    PaymentMethodLogoGroupModelBuilder setPaddingEndRes(Integer layoutPaddingEndDimenRes);

    PaymentMethodLogoGroupModelBuilder setLogoTypeList(@NonNull List<? extends LogoType> logoTypeList);

    PaymentMethodLogoGroupModelBuilder setPaddingStartRes(Integer layoutPaddingStartDimenRes);

    PaymentMethodLogoGroupModelBuilder setPaddingBottomRes(Integer layoutPaddingBottomDimenRes);

    PaymentMethodLogoGroupModelBuilder setDimension(Pair<Float, Float> dimension);
}
