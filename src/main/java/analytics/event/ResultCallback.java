/*
 * Callback interface that receives an SdkEventType together with an untyped result object.
 */
package analytics.event;

import com.forter.mobile.fortersdk.SdkEventType;

public interface ResultCallback  {
    void onResult(SdkEventType eventType, Object result);
}
