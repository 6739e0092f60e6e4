/*
 * Chainable builder setting a points string and a text id.
 */
package app.productdetails.epoxy;

public interface ProductEDRRoundelBuilder {
  ProductEDRRoundelBuilder setPoints(String points);

  ProductEDRRoundelBuilder id(CharSequence description);
}
