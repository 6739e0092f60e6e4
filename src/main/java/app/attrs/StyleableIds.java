/*
 * Holds five arrays of integer attribute ids, plus named constants that give positions inside
 * them; each constant belongs only to the array that shares its prefix.
 */
package app.attrs;

public final class StyleableIds {
    /**
     * Selects the third and last buttonAttrIds entry; it indexes the same array as
     * buttonAttrIndex0 and buttonAttrIndex1 further down.
     */
    public static final int buttonAttrIndex2 = 2;
    public static final int overlayAttrIndex0 = 0;
    public static final int overlayAttrIndex1 = 1;
    public static final int overlayAttrIndex2 = 2;
    public static final int overlayAttrIndex3 = 3;
    public static final int overlayAttrIndex4 = 4;
    public static final int overlayAttrIndex5 = 5;
    public static final int overlayAttrIndex6 = 6;
    public static final int overlayAttrIndex7 = 7;
    public static final int overlayAttrIndex8 = 8;
    public static final int overlayAttrIndex9 = 9;
    public static final int overlayAttrIndex10 = 10;

    public static final int cardAttrIndex0 = 0;
    public static final int cardAttrIndex1 = 1;
    public static final int cardAttrIndex2 = 2;
    public static final int cardAttrIndex3 = 3;

    public static final int chipAttrIndex1 = 1;
    public static final int chipAttrIndex2 = 2;
    public static final int chipAttrIndex3 = 3;

    public static final int badgeAttrIndex0 = 0;

    public static final int buttonAttrIndex0 = 0;
    public static final int buttonAttrIndex1 = 1;

    /**
     * Entries line up with overlayAttrIndex0 through overlayAttrIndex10, so inserting or
     * reordering one shifts what every later constant selects.
     */
    public static final int[] overlayAttrIds = {
            16842960,
            2130969157,
            2130969222,
            2130969233,
            2130969422,
            2130969732,
            2130969733,
            2130969734,
            2130969735,
            2130969736,
            2130969781
    };

    public static final int[] cardAttrIds = {
            16842755,
            16843245,
            2130968645,
            2130969682
    };

    public static final int[] chipAttrIds = {
            16844014,
            2130968578,
            2130969623,
            2130970104
    };
    public static final int[] badgeAttrIds = {
            2130969882
    };
    /**
     * 16842960 sits at position 0 in overlayAttrIds but at position 1 here, so an index constant
     * is only valid for its own array.
     */
    public static final int[] buttonAttrIds = {
            16842753,
            16842960,
            2130969788
    };
}
