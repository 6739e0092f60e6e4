/*
 * Chainable setters for a free-shipping row: whether it is limited, and its Epoxy id.
 */
package app.productdetails.epoxy;

public interface FreeShippingItemBuilder {

  FreeShippingItemBuilder limited(boolean limited);

  FreeShippingItemBuilder id(CharSequence id);

}
