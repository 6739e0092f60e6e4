// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

public final class SecondaryRating {
    private String id;
    private String label;
    private Integer value;
    private Integer valueRange;

    public String getId() { return id; }
    public String getLabel() { return label; }
    public Integer getValue() { return value; }
    public Integer getValueRange() { return valueRange; }
}
