// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import java.util.Map;

public final class BVConversionEvent {
    private final String type;
    private final String value;
    private final String label;
    private Map<String, ?> additionalParams;

    public BVConversionEvent(String type, String value, String label) {
        this.type = type;
        this.value = value;
        this.label = label;
    }

    public Map<String, ?> getAdditionalParams() { return additionalParams; }

    public void setAdditionalParams(Map<String, ?> additionalParams) { this.additionalParams = additionalParams; }
}
