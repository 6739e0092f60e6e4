// Stand-in for the fraud SDK's NavigationType (the vendor package is not served); values the app uses.
package com.forter.mobile.fortersdk.models;

public enum NavigationType {
    ACCOUNT, APP, CART, CHECKOUT, HELP, PRODUCT, SEARCH
}
