// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;
import java.util.Map;

public final class BVTransaction {
    final List<BVTransactionItem> items;
    final String orderId;
    final double total;
    final double shipping;
    final String currency;
    final String city;
    final String state;
    final String country;
    final Map<String, String> otherParams;

    BVTransaction(Builder b) {
        items = b.items; orderId = b.orderId; total = b.total; shipping = b.shipping;
        currency = b.currency; city = b.city; state = b.state; country = b.country; otherParams = b.otherParams;
    }

    public static final class Builder {
        List<BVTransactionItem> items;
        String orderId;
        double total;
        double shipping;
        String currency;
        String city;
        String state;
        String country;
        Map<String, String> otherParams;

        public Builder setItems(List<BVTransactionItem> items) { this.items = items; return this; }
        public Builder setOrderId(String orderId) { this.orderId = orderId; return this; }
        public Builder setTotal(double total) { this.total = total; return this; }
        public Builder setShipping(double shipping) { this.shipping = shipping; return this; }
        public Builder setCurrency(String currency) { this.currency = currency; return this; }
        public Builder setCity(String city) { this.city = city; return this; }
        public Builder setState(String state) { this.state = state; return this; }
        public Builder setCountry(String country) { this.country = country; return this; }
        public Builder setOtherParams(Map<String, String> otherParams) { this.otherParams = otherParams; return this; }

        public BVTransaction build() { return new BVTransaction(this); }
    }
}
