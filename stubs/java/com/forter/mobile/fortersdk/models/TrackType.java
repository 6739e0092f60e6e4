// Stand-in for the fraud SDK's TrackType (the vendor package is not served); values the app uses.
package com.forter.mobile.fortersdk.models;

public enum TrackType {
    ACCOUNT_ID_ADDED, ADD_TO_CART, APP_ACTIVE, OTHER, PAYMENT_INFO, REMOVE_FROM_CART, SEARCH_QUERY
}
