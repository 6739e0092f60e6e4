/*
 * Chain-style builder for a footer-based shipping row; it sets only an id.
 */
package app.productdetails.epoxy;

public interface ShippingLabelItemBuilder {

    ShippingLabelItemBuilder id(CharSequence id);
}
