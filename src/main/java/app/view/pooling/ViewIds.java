/*
 * Holds two int view resource ids, fixed once in a static initializer.
 */
package app.view.pooling;

/** Resource ids. */
public final class ViewIds {
    public static final int FIRST_ID;
    public static final int SECOND_ID;

    static {
        FIRST_ID = 2131362546;
        SECOND_ID = 2131362774;
    }
}
