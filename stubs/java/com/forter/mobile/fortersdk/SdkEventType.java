// Stand-in for the fraud SDK's SdkEventType (the vendor package is not served): the results the bundled code reports.
package com.forter.mobile.fortersdk;

public enum SdkEventType {
    INIT_SUCCESS, INIT_FAILURE
}
