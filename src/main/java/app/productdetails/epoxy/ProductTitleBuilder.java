/*
 * Declares a single chainable setTitle that returns the builder.
 */
package app.productdetails.epoxy;

public interface ProductTitleBuilder {
    ProductTitleBuilder setTitle(CharSequence title);
}
