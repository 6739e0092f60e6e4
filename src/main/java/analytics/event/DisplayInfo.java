/*
 * One display: a fixed id plus a name and owner package that stay writable.
 */
package analytics.event;

public final class DisplayInfo {
    public final int id;
    public String name;
    public String ownerPackageName;

    public DisplayInfo(int id) {
        this.id = id;
    }
}
