/*
 * Immutable pair of an expiry time in milliseconds and a stored payload string.
 */
package analytics.event;

public final class CachedEntry {
    public final Long expiresAt;
    public final String payload;

    public CachedEntry(Long expiresAt, String payload) {
        this.expiresAt = expiresAt;
        this.payload = payload;
    }
}
