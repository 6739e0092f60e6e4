/*
 * Constants for styled-attribute lookups: named positions zero to four, an array of five attribute
 * ids, and two single-entry arrays whose only index is zero.
 */
package app.resourceids;

public final class StyleableIds {
    public final static int indexZero = 0,indexOne = 1,indexTwo = 2,indexThree = 3,indexFour = 4;
    public final static int attrGroupIdsIndex = 0,attrGroupIdsAltIndex = 0;
    /**
     * Five entries, one for each of the positions indexZero through indexFour.
     */
    public final static int[] styleableAttrs = {16842755,2130968578,2130969142,2130969143,2130969956};
    public final static int[] attrGroupIds = {2130969671};
    public final static int[] attrGroupIdsAlt = {2130969319};
}
