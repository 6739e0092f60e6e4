/*
 * Sets the top-level dataCenter value to the MoEngage SDK's DATA_CENTER_1.
 */
package app.moengage.config

import com.moengage.core.DataCenter

val dataCenter: DataCenter = DataCenter.DATA_CENTER_1
