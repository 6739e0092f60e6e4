/*
 * Chainable setters for a rating item's texts and id; each returns the builder so calls can be
 * strung together.
 */
package app.productdetails.epoxy;

import androidx.annotation.NonNull;

public interface ProductRatingItemBuilder {
    ProductRatingItemBuilder setPrimaryText(@NonNull String primaryText) ;
    ProductRatingItemBuilder setSecondaryText(@NonNull String secondaryText) ;
    ProductRatingItemBuilder id(CharSequence id) ;
    ProductRatingItemBuilder setActionText(@NonNull String actionText);}
