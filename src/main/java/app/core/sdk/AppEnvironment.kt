/*
 * Derives environment-specific values: buildAppId checks the app id and adds a suffix for test
 * environments, and getDataCenterHost maps each DataCenter constant to an SDK host name.
 */
package app.core.sdk

import com.moengage.core.DataCenter

internal fun buildAppId(
    appId: String,
    isTestEnvironment: Boolean,
): String {
    // A blank or whitespace-only id such as "  " throws IllegalStateException.
    check(appId.isNotBlank()) { "App-id cannot be blank." }

    // For example, "abc" with isTestEnvironment true gives "abc_DEBUG", and with false it gives
    // "abc".
    return if (isTestEnvironment) {
        "${appId}_DEBUG"
    } else {
        appId
    }
}

internal fun getDataCenterHost(
    dataCenter: DataCenter,
    isTestEnvironment: Boolean,
): String {
    // The exhaustive when must cover every DataCenter constant; isTestEnvironment does not affect
    // the host.
    return when (dataCenter) {
        DataCenter.DATA_CENTER_1 -> "sdk-01.moengage.com"
        DataCenter.DATA_CENTER_2 -> "sdk-02.moengage.com"
        DataCenter.DATA_CENTER_3 -> "sdk-03.moengage.com"
        DataCenter.DATA_CENTER_4 -> "sdk-04.moengage.com"
        DataCenter.DATA_CENTER_5 -> "sdk-05.moengage.com"
        DataCenter.DATA_CENTER_100 -> "sdk-100.moengage.com"
        DataCenter.DATA_CENTER_6 -> "sdk-06.moengage.com"
    }
}
