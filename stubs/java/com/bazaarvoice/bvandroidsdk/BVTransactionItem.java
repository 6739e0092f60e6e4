// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

public final class BVTransactionItem {
    final String sku;
    final String name;
    final double price;
    final String category;
    final int quantity;

    BVTransactionItem(Builder b) {
        sku = b.sku; name = b.name; price = b.price; category = b.category; quantity = b.quantity;
    }

    public static final class Builder {
        final String sku;
        String name;
        double price;
        String category;
        int quantity;

        public Builder(String sku) { this.sku = sku; }
        public Builder setName(String name) { this.name = name; return this; }
        public Builder setPrice(double price) { this.price = price; return this; }
        public Builder setCategory(String category) { this.category = category; return this; }
        public Builder setQuantity(int quantity) { this.quantity = quantity; return this; }

        public BVTransactionItem build() { return new BVTransactionItem(this); }
    }
}
