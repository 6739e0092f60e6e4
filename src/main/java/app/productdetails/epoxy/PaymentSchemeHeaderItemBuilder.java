/*
 * Chainable setters a controller uses to configure a PaymentSchemeHeaderItem before adding it.
 */
package app.productdetails.epoxy;

public interface PaymentSchemeHeaderItemBuilder {
  PaymentSchemeHeaderItemBuilder setHeaderTextRes(Integer headerTextRes);

  PaymentSchemeHeaderItemBuilder id(CharSequence key);

  PaymentSchemeHeaderItemBuilder setIconVisible(boolean iconVisible);
}
