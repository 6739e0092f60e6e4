// Stand-in for the fraud SDK's ForterAccountIDType (the vendor package is not served); values the app uses.
package com.forter.mobile.fortersdk.models;

public enum ForterAccountIDType {
    MERCHANT_ACCOUNT_ID
}
